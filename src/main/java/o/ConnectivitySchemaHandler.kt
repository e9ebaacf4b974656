/*
 * Callback that forwards an on or off flag to the view model as an event, along with a snapshot of
 * the state at call time.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsState
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel
import o.ElementToggleAction as ConnectivitySchemaEvent

class ConnectivitySchemaHandler(private val viewModel: DiagnosticsViewModel, private val state: DiagnosticsState) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        this.viewModel.onEvent(ConnectivitySchemaEvent(state.snapshot(), enabled))
    }
}
