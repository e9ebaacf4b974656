/*
 * Composable lambda, run in a NetworkInfoScope, that renders StudioContent at full width with a
 * height equal to the captured scale. It passes along the captured status, resource and item list.
 */
package o

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

internal class StudioScreenLambda(
    private val scale: Float,
    private val status: SubmissionState.Status,
    private val resourceId: StudioResource,
    private val items: List<StudioItem>?,
    private val flags: Int,
) : Lambda<Unit>(3), Function3<NetworkInfoScope, Composer, Int, Unit> {

    override fun invoke(scope: NetworkInfoScope, composer: Composer, changed: Int) {
        // Mask 81 is binary 1010001, so skipping needs bit 4 set with bits 0 and 6 clear. Example:
        // changed 16 may skip, but 17 draws.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.StudioScreen.<anonymous>.<anonymous>.<anonymous> (StudioScreen.kt:92)", "")
            }
            val modifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(Modifier), this.scale)
            val status: SubmissionState.Status = this.status
            val resourceId: StudioResource = this.resourceId
            val list: List<StudioItem>? = this.items
            // A null item list becomes an empty list before rendering. The flags keep only bits 7
            // to 9 and then gain 4160; for example, 0xFFF gives 896, then 5056.
            StudioContent.render(modifier, status, resourceId, list ?: emptyList(), composer, this.flags and 896 or 4160)
        }
    }
}
