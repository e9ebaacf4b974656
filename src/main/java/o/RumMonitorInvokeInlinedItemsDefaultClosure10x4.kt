/*
 * Renders items[index] as an ItemRow with source.state, and skips recomposing when the change bits
 * show nothing changed.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import common.ComposerHolder
import common.ComposerScope
import com.prirero.android.spotmanmenu.changedInt
import kotlin.Unit
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class RumMonitorInvokeInlinedItemsDefaultClosure10x4(
    private val items: List<Any?>,
    private val source: RumErrorSource
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, ComposerScope, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: ComposerScope,
        flags: Int
    ) {
        // If the caller left the item-scope bits (mask 14) unset, the scope is compared: 4 means
        // changed, 2 means unchanged.
        var changed = if ((flags and 14) == 0) {
            (if (composer.changed(item)) 4 else 2) or flags
        } else {
            flags
        }
        // Index bits (mask 112) are set the same way: 32 means changed, 16 means unchanged.
        if ((flags and 112) == 0) {
            changed = changed or if (composer.changedInt(index)) 32 else 16
        }
        // Skip only when neither the item scope nor the index changed
        if ((changed and 731) != 146 || !composer.skipping) {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
            }
            // Throws ClassCastException if the item is not a RumMonitorDefaultImpls.
            RumMonitor.ItemRow(items[index] as RumMonitorDefaultImpls, source.state, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
