package o

import androidx.compose.runtime.Composer as ComposerScope
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.diagnostics.DiagnosticsActivity as download
import common.ComposerHolder
import o.DiagnosticsCompose.AppBars
import app.ColorValues
import com.prirero.android.helpers.Themer
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * Builds the app bar tinted with the theme's primary color and hosting the back/title content.
 */
internal class DownloadClosure20x1x1x1(
    private val owner: download
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as ComposerScope
        // Under mask 11, a value of 2 means no parameter changed, so the group can be skipped.
        if (((o2 as Number).toInt() and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:43)", "")
            }
            val integer: Int = ThemeHelper.getInstance().navigationBarColor()
            // The color int is shifted into the upper 32 bits to form the packed colour value
            // ColorValues expects.
            AppBars.scroll(null, ColorValues.color((integer.toULong() shl 32).toLong()), 0L, 0.0f, null, ComposeSupport.composableLambda(composer, -2024451951, download20Content(this.owner)) as Function3<Any?, Any?, Any?, Any?>, composer, 196608, 29)
        }
        return Unit
    }
}
