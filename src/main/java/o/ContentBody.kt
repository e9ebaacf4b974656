/*
 * Given a loading flag, this composable lambda either lays out a full-width box holding a
 * centered, square circular progress indicator, or shows the translated submit label as full-width
 * text. It first uses the changed-flag bits to decide whether to skip. In the loader case it then
 * builds the box node by hand: it opens groups, creates or reuses the layout node, writes the
 * measure policy and the composition locals onto it, runs the materialized modifier content and
 * emits the indicator. Each start call is closed by an end call in reverse order, so the group
 * stack balances on both branches.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package o

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ContentBody(private val companion: Localizer) :
    Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(shouldShowLoader: Boolean, composer: Composer, i: Int) {
        var dirty = i
        // When bits 0xe are zero, the caller has not said whether shouldShowLoader changed, so the
        // composer is asked and the answer is folded in as 4 (changed) or 2 (unchanged).
        if ((i and 0xe) == 0) {
            dirty = i or (if (composer.changed(shouldShowLoader)) 4 else 2)
        }
        // For example, i = 16 with an unchanged flag gives dirty = 18, so a skipping composer
        // skips; i = 0 gives at most 4, so the body runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            CompositionTracing.tracer?.isTraceInProgress()
            // Shows a progress indicator while loading, otherwise the submit label.
            if (shouldShowLoader) {
                composer.startReplaceableGroup(-510654416)
                val boxModifier = SizeModifiers.fillMaxWidth(Modifier.Companion)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                // These locals are read before the node exists so they can be written onto it
                // after it is created or reused.
                val density = composer.consume(AccessibilityRangeInfo.localDensity()) as Density
                val layoutDirection = composer.consume(AccessibilityRangeInfo.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(AccessibilityRangeInfo.localViewConfiguration()) as ViewConfiguration
                val factory = SnackbarLocals.Properties.nodeFactory()
                val content = SplineBasedDecayWrapper.materializerOf(boxModifier)
                // Any applier other than EmptyBoxMeasure throws IllegalStateException before a
                // node is started.
                if (composer.applier !is EmptyBoxMeasure) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // When inserting, a new node comes from the factory; otherwise the node already in
                // this slot is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                ImageInfoHolder.set(composer, measurePolicy, SnackbarLocals.Properties.setMeasurePolicy())
                ImageInfoHolder.set(composer, density, SnackbarLocals.Properties.setDensity())
                ImageInfoHolder.set(composer, layoutDirection, SnackbarLocals.Properties.setLayoutDirection())
                ImageInfoHolder.set(composer, viewConfiguration, SnackbarLocals.Properties.setViewConfiguration())
                composer.enableReusing()
                content(PaddingMeasure(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val boxScope: BoxScope = BoxScopeInstance
                // Filling the height and forcing aspect ratio 1 makes the indicator a square as
                // tall as the box.
                val indicatorModifier = with(boxScope) {
                    AspectRatioModifiers.aspectRatio(SizeModifiers.fillMaxHeight(Modifier.Companion), 1f)
                        .align(Alignment.Center)
                }
                ProgressIndicators.circularProgressIndicator(
                    indicatorModifier,
                    ColorPalette.indicatorColor(),
                    0f,
                    composer,
                    48,
                    4
                )
                // The two inner groups close first, then the node, then the three groups opened
                // before it.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-510653857)

                val textModifier = SizeModifiers.fillMaxWidth(Modifier.Companion)

                // The label comes from the Localizer and is centered through
                // AutoSaverHolder.box(AutoSaverHolder.center()).
                val actionLabelText = companion.translate("live-stream.polling.submit")

                TextLabels.text(
                    actionLabelText, textModifier, 0L, 0L, null, null, null, 0L, null,
                    AutoSaverHolder.box(AutoSaverHolder.center()), 0L,
                    0, false, 0, null, null, composer, 48, 0, 65020
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
