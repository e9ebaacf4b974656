/*
 * Callback that reports a connectivity error to the view model, sending a snapshot of the state
 * taken when it fires; the key argument is ignored.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsState
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel
import com.prirero.android.ui.diagnostics.ConnectivityErrorEvent
import com.prirero.android.ui.diagnostics.DiagnosticsKey

class ConnectivityErrorHandler(private val viewModel: DiagnosticsViewModel, private val state: DiagnosticsState) : Function1<DiagnosticsKey, Unit> {
    override fun invoke(it: DiagnosticsKey) {
        this.viewModel.onEvent(ConnectivityErrorEvent(state.snapshot()))
    }
}
