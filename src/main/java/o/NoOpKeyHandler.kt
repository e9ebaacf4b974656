/*
 * Shared callback that accepts a diagnostics key and ignores it.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

object NoOpKeyHandler : Function1<DiagnosticsKey, Unit> {
    override fun invoke(key: DiagnosticsKey) {
    }
}
