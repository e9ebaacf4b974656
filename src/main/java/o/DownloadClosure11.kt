/*
 * Draws one data row inside a Compose row, with the title start-aligned and the value end-aligned
 * in the remaining width. When the row scope is reported unchanged and the composer is skipping,
 * the earlier output is kept.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier as DefaultCursorHandleHolder
import o.DiagnosticsRow as isConnected
import o.DiagnosticsCompose.TextAlign
import o.DiagnosticsCompose.weight
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics

class DownloadClosure11(private val row: isConnected.DataRow) :
    (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, intValue: Int) {
        // Marks the row scope as changed when the caller did not say whether it changed.
        val changed =
            if ((intValue and 0b1110) == 0) intValue or (if (composer.changed(rowScope)) 0b0100 else 0b0010) else intValue
        // Runs the body unless the masked flags equal 0b0010010 while the composer is skipping;
        // e.g. incoming 0b0010000 with an unchanged scope becomes 0b0010010 and is skipped, while
        // a changed scope gives 0b0010100, which masks to 0b0010000 and is drawn.
        if ((changed and 0b1011011) != 0b0010010 || !composer.skipping) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DataRowView.<anonymous> (DiagnosticsActivity.kt:147)",
                    ""
                )
            }
            val label = row.title
            val labelAlign =
                TextAlign.box(TextAlign.start())
            // The title is passed with no modifier and only start alignment, and the other style
            // arguments are left empty.
            TapDetector.Text(
                label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                labelAlign,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                0xfdfe
            )
            val value = row.value
            val valueAlign = TextAlign.end()
            // Weight 1f with fill requested gives the value the width the title leaves, so end
            // alignment puts it at the row's far edge.
            TapDetector.Text(
                value,
                rowScope.weight(DefaultCursorHandleHolder.Companion, 1f, true),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.box(valueAlign),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                0xfdfc
            )
        } else {
            // Skips the row's group, so the previously emitted texts stay unchanged.
            composer.skipToGroupEnd()
        }
    }
}
