/*
 * Draws the poll card's close icon as a composable lambda, tinted with the first entry of the
 * given PollCardColors.
 */
package o

import com.vattenfall.prirero.R
import common.ComposerHolder
import common.ComposerScope
import kotlin.jvm.internal.Intrinsics

internal class PollCardCloseButtonAlt(private val colors: PollCardColors) : Function2<ComposerScope, Int, Unit> {

    override fun invoke(composer: ComposerScope, i: Int) {
        // When the change flags masked with 11 equal 2 and the composer allows skipping, the
        // earlier output is kept.
        if ((i and 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        // Trace marker while composition tracing is active
        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.traceEnabled()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.PollInformationCard.<anonymous>.<anonymous>.<anonymous> (Polling.kt:614)", "")
        }
        // colors must hold at least one entry, or indexing throws.
        IconPainter.icon(ComposeResources.painterResource(R.drawable.close, composer), "close", null, this.colors.colors[0].color, composer, 56, 4)
    }
}
