/*
 * Draws a checkable row's contents in a RowScope: its text, weighted to fill the free width, then
 * a checkbox showing its checked state. The Compose change flags decide whether the body redraws
 * or is skipped.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign as TextAlignment
import common.ComposerHolder
import o.DiagnosticsCompose.DiagnosticsText
import o.DiagnosticsCompose.DiagnosticsCheckbox
import o.DiagnosticsCompose.Modifiers
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics

class CheckableRowContent(private val toggle: DiagnosticsRow.CheckableRow) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        var dirty: Int = changed
        // Scope flags of zero mean the caller did not know, so the composer is asked: 4 marks the
        // scope as changed, 2 as unchanged.
        if (dirty and 14 == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        // Example: changed 16 with an unchanged scope gives dirty 18 and skips when the composer
        // allows it; changed 0 gives 2 and always draws.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerHolder.tracing?.isTraceInProgress() == true) Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.CheckableRowView.<anonymous> (DiagnosticsActivity.kt:158)", "")
            DiagnosticsText(toggle.value, with(scope) { Modifiers.Empty.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, TextAlignment.Start, 0L, 0, false, 0, null, null, composer, 0, 0, 65020)
            DiagnosticsCheckbox(toggle.isChecked, null, null, false, null, null, composer, 48, 60)
        }
    }
}
