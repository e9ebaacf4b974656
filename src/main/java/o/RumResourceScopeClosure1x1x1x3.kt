/*
 * Composable content that shows one of two texts, coloured through RumResourceScope.adjustColor
 * from the second entry of the stop view's state list, the readMicros flag and whether the current
 * contrast appearance is Dark. It reads the contrast helper through composer.consume, so it runs
 * only inside a composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import com.prirero.android.helpers.ContrastModeHelper
import kotlin.jvm.internal.Intrinsics
import o.ComposeTracer as ColumnMeasurePolicyHolder
import o.LiveStreamColors as StopView
import kotlin.jvm.internal.Lambda

internal class RumResourceScopeClosure1x1x1x3(
    private val holder: ResourceIdHolder,
    private val ifTrueText: String,
    private val ifFalseText: String,
    private val stopView: StopView,
    private val readMicros: Boolean,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips re-running the body when the changed flags report no relevant change and the
        // composer allows skipping.
        if ((changed and 11) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ColumnMeasurePolicyHolder.holder
            if (tracer != null && tracer.isTraceEnabled()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.BottomInteractionBar.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Interactions.kt:99)",
                    "",
                )
            }
            // ifTrueText is shown while mode is on, ifFalseText otherwise.
            val text = if (holder.modeState.value) ifTrueText else ifFalseText
            // The text colour depends on whether the dark appearance is active
            val color = RumResourceScope.adjustColor(
                stopView.stateList[1].value,
                readMicros,
                (composer.consume(NoOpUserInfoProvider.localContrastMode()) as ContrastModeHelper).appearance
                    == ContrastModeHelper.Appearance.Dark,
            )
            TapDetector.displayText(
                text, null, color, 0L, null, null, null, 0L, null, null, 0L,
                NestedSnapshotDefaults.defaultOverflow(), false, 1, null, null,
                composer, 0, 3120, 55290,
            )
        }
    }
}
