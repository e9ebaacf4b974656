/*
 * Draws a clickable row's contents: just the row's value as text with default styling.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import common.ComposerHolder
import o.DiagnosticsCompose.DiagnosticsText
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics

class ClickableRowContent(private val item: DiagnosticsRow.ClickableRow) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Mask 81 ignores the scope bits, so only the incoming flags matter: changed 16 skips
        // while the composer is skipping, and 17 sets the force bit and draws.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerHolder.tracing?.isTraceInProgress() == true) Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.ClickableRowView.<anonymous> (DiagnosticsActivity.kt:140)", "")
            DiagnosticsText(item.value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
        }
    }
}
