/*
 * Deferred action that, when invoked, passes the shared flag and false to
 * SessionListener.updateFlag, then hands the monitor's title and script info to the callback.
 */
package o

import androidx.compose.runtime.MutableState as BooleanState

import com.prirero.android.models.AppScriptInfo

internal class SessionListenerDeferredInvoke(private val callback: (String, AppScriptInfo) -> Unit, private val monitor: SetMonitorEntry, private val info: SetMonitorEntry.Details, private val flag: BooleanState<Boolean>) : () -> Unit {
    override fun invoke() {
        SessionListener.updateFlag(flag, false)
        callback(monitor.title(), info.scriptInfo)
    }
}
