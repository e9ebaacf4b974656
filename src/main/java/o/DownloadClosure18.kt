/*
 * Draws one dropdown row of the diagnostics screen inside a Row: the item's title, its selected
 * value, and a DropdownMenu whose visibility is read from the shared expanded state. The dismiss
 * callback is remembered in the composition and rebuilt only when that state object changes. The
 * menu's content is handed to DownloadClosure18x2 with the same item, owner, expanded state,
 * onSelect and index.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer as ComposerScope
import androidx.compose.runtime.MutableState as MutableValue
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import common.ComposerHolder
import o.DiagnosticsCompose.TextComposables
import o.DiagnosticsCompose.TextStyles
import o.DiagnosticsCompose.ModifierChain
import o.DiagnosticsCompose.sentinel
import o.DiagnosticsCompose.DropdownMenus
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

class DownloadClosure18(
    private val item: DiagnosticsRow.DropdownRow,
    private val expanded: MutableValue<Boolean>,
    private val owner: download,
    private val onSelect: Function1<String, Unit>,
    private val index: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o1 as RowScope
        val composer = o2 as ComposerScope
        val changed = (o3 as Number).toInt()
        // The composer is asked whether the scope changed only when the caller left those bits
        // unset, adding 4 if it changed and 2 if not.
        val dirty = if ((changed and 14) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Skipping needs the masked flags and the composer to agree: for changed = 16 and an
        // unchanged scope, dirty = 16 or 2 = 18, and 18 and 91 = 18, so the row is skipped if the
        // composer is skipping; with changed = 0, dirty is 2 and the row is redrawn.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.DropdownRowView.<anonymous> (DiagnosticsActivity.kt:168)", "")
            }
            val title = item.title
            TextComposables.DropdownText(title, null, 0L, 0L, null, null, null, 0L, null, TextStyles.body(TextStyles.defaultStyle()), 0L, 0, false, 0, null, null, composer, 0, 0, 65022)
            val subtitle = item.selectedValue
            val count = TextStyles.nextIndex()
            // A weight of 1.0f with fill true lets the selected value take all the width the title
            // leaves over.
            TextComposables.DropdownText(subtitle, with(scope) { ModifierChain.Empty.weight(1.0f, true) }, 0L, 0L, null, null, null, 0L, null, TextStyles.body(count), 0L, 0, false, 0, null, null, composer, 0, 0, 65020)
            val z = download.isExpanded(expanded)
            val o5 = expanded
            // The stored dismiss lambda is reused unless expanded changed or the slot still holds
            // the empty sentinel, so recomposition doesn't allocate a new callback each time.
            composer.startReplaceGroup(1157296644)
            val read2 = composer.changed(o5)
            var o6 = composer.rememberedValue()
            if (!read2) {
                if (o6 != ComposerScope.Empty.sentinel()) {
                } else {
                    o6 = DownloadClosure18x1x1(o5)
                    composer.updateRememberedValue(o6)
                }
            } else {
                o6 = DownloadClosure18x1x1(o5)
                composer.updateRememberedValue(o6)
            }
            composer.endReplaceGroup()
            DropdownMenus.DropdownMenu(z, o6 as Function0<Unit>, null, 0L, null, ComposeSupport.composableLambda(composer, -16924039, DownloadClosure18x2(item, owner, expanded, onSelect, index)) as Function3<Any?, Any?, Any?, Any?>, composer, 196608, 28)
        }
        return Unit
    }
}
