/*
 * Composable lambda that draws a filled back arrow icon with a tint. Its content description comes
 * from the localizer under the general.back key.
 */
package o

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

internal class StudioBackButtonLambda(
    private val strings: Localizer
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Mask 11 is binary 1011, and the result must equal 2 to skip. Example: changed 2 leaves
        // 2, so the icon may be skipped; changed 3 leaves 3, so it is drawn.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.StudioScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudioScreen.kt:164)", "")
            }
            val backIcon = ArrowBackIcon.wrap(Icons.filled())
            val description = this.strings.get("general.back")
            IconContent.icon(backIcon, description, null, Color.iconTint(), composer, 3072, 4)
        }
    }
}
