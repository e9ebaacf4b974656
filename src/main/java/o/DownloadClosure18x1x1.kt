/*
 * When invoked, passes the shared state with false to the activity's setExpanded, serving as a
 * no-argument handler for closing.
 */
package o

import androidx.compose.runtime.MutableState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download

internal class DownloadClosure18x1x1(private val state: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        download.setExpanded(state, false)
    }
}
