/*
 * Callback that forwards a duration text to the view model as an event, paired with a snapshot of
 * the state taken at call time.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsState
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel
import o.DropdownSelectedIntent as ConnectivityLongTaskEvent

class ConnectivityLongTaskHandler(private val viewModel: DiagnosticsViewModel, private val state: DiagnosticsState) : Function1<String, Unit> {
    override fun invoke(durationText: String) {
        this.viewModel.onEvent(ConnectivityLongTaskEvent(state.snapshot(), durationText))
    }
}
