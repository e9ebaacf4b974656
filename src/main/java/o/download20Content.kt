/*
 * Builds the app bar's row content: a back icon button that finishes the activity when clicked,
 * followed by the fixed title text Diagnostics. The click handler is a download20BackCallback kept
 * in the composition and recreated only when the activity reference changes.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer as ComposerScope
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import common.ComposerHolder
import o.DiagnosticsCompose.DefaultTintHolder
import o.DiagnosticsCompose.ModifierChain
import o.DiagnosticsCompose.Dimensions
import o.DiagnosticsCompose.sentinel
import o.DiagnosticsCompose.IconComposables
import o.DiagnosticsCompose.TextComposables
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

internal class download20Content(
    private val write: download
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o1 as RowScope
        val composer = o2 as ComposerScope
        val changed = (o3 as Number).toInt()
        // With changed = 16, 16 and 81 = 16, so the row is reused when the composer is skipping;
        // with changed = 0 the result is 0 and the row is redrawn.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:44)", "")
            }
            val o5 = ComposeSupport.BackIcon(DefaultTintHolder.tint.backArrow)
            // Gives the button 16 dp of padding, and this padded modifier becomes the base for the
            // clickable call below.
            val o6 = Paddings.padding(ModifierChain.Empty, Dimensions.dp(16.0f))
            val write = this.write
            // This is the same remember pattern as the dropdown dismiss lambda in
            // DownloadClosure18: the stored callback is reused unless write differs from last time
            // or the slot is still the empty sentinel.
            composer.startReplaceGroup(1157296644)
            val read2 = composer.changed(write)
            var o7 = composer.rememberedValue()
            if (!read2) {
                if (o7 != ComposerScope.Empty.sentinel()) {
                } else {
                    o7 = download20BackCallback(write)
                    composer.updateRememberedValue(o7)
                }
            } else {
                o7 = download20BackCallback(write)
                composer.updateRememberedValue(o7)
            }
            composer.endReplaceGroup()
            IconComposables.DropdownIconButton(o5, "Back", maxSize.clickable(o6, false, null, null, o7 as Function0<Unit>, 7), 0L, composer, 48, 8)
            TextComposables.DropdownText("Diagnostics", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534)
        }
        return Unit
    }
}
