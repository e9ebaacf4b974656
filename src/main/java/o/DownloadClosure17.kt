/*
 * When invoked, passes the shared state with true to the activity's setExpanded, serving as a
 * no-argument click handler.
 */
package o

import androidx.compose.runtime.MutableState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download

class DownloadClosure17(private val state: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        download.setExpanded(state, true)
    }
}
