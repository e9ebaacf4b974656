package o

import androidx.compose.runtime.MutableState
import com.prirero.android.models.AppScriptInfo

// Written from their callers: the SessionListener*Filter / RumResourceKindCompanionClosure* predicates test items
// against these kinds, and SessionListenerDeferredInvoke reads a SetMonitorEntry's title and its details' script.

interface CallEntry

interface ErrorEntry

interface GetMonitorEntry

interface SetMonitorEntry {
    fun title(): String

    interface Details {
        val scriptInfo: AppScriptInfo
    }
}

interface StartResourceEntry

interface StopResourceEntry

interface TimingEntry

interface WebViewEventEntry

/** The kind RumResourceKindCompanionClosure15 tests for; nothing else names it. */
interface _getInternal

object SessionListener {
    /** Sets the flag's state (a Compose state the card's click clears). */
    fun updateFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }
}

/** RumResourceKindCompanionClosure11's name for a GetMonitorEntry (an import alias can't hold the `$`). */
typealias `getMonitor$dd_sdk_android_release` = GetMonitorEntry
