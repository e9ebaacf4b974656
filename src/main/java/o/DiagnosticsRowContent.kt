/*
 * Restartable wrapper that reruns the activity's content rendering with the activity, state and
 * view model it captured.
 */
package o

import androidx.compose.runtime.Composer
import com.prirero.android.ui.diagnostics.DiagnosticsActivity
import com.prirero.android.ui.diagnostics.DiagnosticsState
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel

class DiagnosticsRowContent(private val activity: DiagnosticsActivity, private val state: DiagnosticsState, private val viewModel: DiagnosticsViewModel, private val changed: Int) : Function2<Composer, Int, Unit> {
    /**
     * The composer's own flags are dropped, and or 1 sets the lowest bit, so a captured changed of
     * 6 becomes 7.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Restarts the content with the flags captured when this was created.
        DiagnosticsActivity.renderContent(activity, state, viewModel, composer, changed or 1)
    }
}
