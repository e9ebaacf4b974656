/*
 * Handles a chosen dropdown option by first passing the state with false to setExpanded and then
 * handing the string to the callback.
 */
package o

import androidx.compose.runtime.MutableState
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download

internal class DownloadItemClick(
    private val callback: (String) -> Unit,
    private val state: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(s: String) {
        download.setExpanded(state, false)
        callback(s)
    }
}
