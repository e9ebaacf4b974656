/*
 * Emits one dropdown item for each possible value of a dropdown row inside a column scope. For
 * every option it remembers a click handler built from the callback and the expanded state, and
 * rebuilds it only when either of these changed. It then passes that handler to DropdownItemView
 * with some bits of the outer flags.
 */
package o

import androidx.compose.foundation.layout.ColumnScope as NetworkInfoHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import o.DiagnosticsRow as isConnected
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import kotlin.jvm.internal.Intrinsics

internal class DownloadClosure18x2(
    private val row: isConnected.DropdownRow,
    private val download: download,
    private val state: MutableState<Boolean>,
    private val callback: (String) -> Unit,
    private val flags: Int,
) : (NetworkInfoHolder, Composer, Int) -> Unit {

    override fun invoke(
        scope: NetworkInfoHolder,
        composer: Composer,
        intValue: Int
    ) {
        // Rebuilds the items unless the masked flags equal 0b00010000 while the composer is
        // skipping.
        if ((intValue and 0b01010001) != 0b00010000 || !composer.skipping) {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DropdownRowView.<anonymous>.<anonymous> (DiagnosticsActivity.kt:178)",
                    ""
                )
            }
            // An empty possibleValues list emits no items at all.
            for (option in row.possibleValues) {
                var onSelect: Any?
                composer.startReplaceableGroup(511388516)
                val stateChanged = composer.changed(state)
                val callbackChanged: Boolean = composer.changed(callback)
                val value = composer.rememberedValue()
                // Recreates the click handler only when its inputs changed or nothing is remembered yet.
                if (stateChanged or callbackChanged || value == Composer.Empty) {
                    // The new handler sets the state to false through setExpanded before passing
                    // the chosen string to the callback.
                    val created = DownloadItemClick(callback, state)
                    composer.updateRememberedValue(created)
                    onSelect = created
                } else {
                    onSelect = value
                }
                composer.endReplaceableGroup()
                // Forwards only bits 7 to 9 of the outer flags; e.g. flags 0b1010000011 become
                // 0b1010000000.
                @Suppress("UNCHECKED_CAST")
                download.DropdownItemView(option, onSelect as (String) -> Unit, composer, 0b1110000000 and flags)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
