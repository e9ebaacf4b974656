/*
 * Draws the lazy list entry at a given index by passing the matching section and the view model to
 * the activity's ItemRow.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer as ComposerScope
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import com.prirero.android.ui.diagnostics.DiagnosticsViewModel as DownloadViewModel
import o.DiagnosticsSection as firstByte
import common.ComposerHolder
import o.DiagnosticsCompose.download20Items
import androidx.preference.PreferenceGroup
import kotlin.Lazy
import kotlin.Unit
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class download20ItemContent(
    private val items: List<firstByte>,
    private val owner: download,
    private val viewModel: Lazy<DownloadViewModel>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        val item = o1 as LazyItemScope
        val index = (o2 as Number).toInt()
        val composer = o3 as ComposerScope
        val changed = (o4 as Number).toInt()
        // dirty is built from the item scope bits and, below, from the index bits; the composer is
        // asked about each only when the caller left those bits unset.
        var dirty = if ((changed and 14) == 0) (if (composer.changed(item)) 4 else 2) or changed else changed
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // With changed = 128 and both arguments unchanged, dirty = 128 or 2 or 16 = 146, which
        // passes the 731 mask and skips; with changed = 0, dirty is 18 and the entry is redrawn.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
            }
            val fb = items.get(index)
            this.owner.ItemRow(fb, download20Items.viewModel(this.viewModel), composer, 72)
        }
        return Unit
    }
}
