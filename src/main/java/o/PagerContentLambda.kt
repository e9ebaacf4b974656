/*
 * Composes one pager tab as a layout node aligned top-start that holds the tab title, run through
 * TitleFormatter. When the tab is unselected and showBadge is set, it adds an 8 dp pulsing badge
 * at the top end. The title color depends on isLive, isSelected and PagerColors. Group starts and
 * ends must stay balanced in reverse order, and the node is emitted only under the expected
 * applier type.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import androidx.compose.animation.core.RepeatMode
import app.align
import app.topStart

internal class PagerContentLambda(
    private val companion: TitleFormatter,
    private val provider: PagerTab,
    private val isLive: Boolean,
    private val isSelected: Boolean,
    private val view: PagerColors
) : Function2<Composer, Int, Unit?> {

    override fun invoke(composer: Composer, i2: Int) {
        // Skips only when i2 masked with 11 is exactly 2 and the composer permits skipping; e.g.
        // i2 = 2 or i2 = 6 both mask to 2 and may skip, while i2 = 3 masks to 3 and always
        // recomposes.
        if ((i2 and 11) != 2 || !composer.skipping) {
                // The groups opened here and at the next startReplaceableGroup are closed by the
                // last two endReplaceableGroup calls at the bottom, so their order must not
                // change.
                composer.startReplaceableGroup(733328855)
                val modifier = DefaultCursorHandleHolder.Companion
                val measurePolicy = OffsetDeltaAnimator.measurePolicy(
                    CursorHandleSpec.Companion.topStart(),
                    false,
                    composer,
                    0
                )
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(SnackbarLocals.density())
                val layoutDirection = composer.consume(SnackbarLocals.layoutDirection())
                val viewConfiguration = composer.consume(SnackbarLocals.viewConfiguration())
                val nodeFactory = SheetStateHolder.Companion.factory()

                val materializer = ScrimRenderer.materializerOf(modifier)
                if (composer.applier is EmptyBoxMeasure) {
                    // Emit the layout node and apply its measure policy, density, layout direction and view configuration
                    composer.startReusableNode()
                    // A new node is created while inserting for the first time; on later passes
                    // the existing node is used again.
                    if (composer.inserting) composer.createNode(nodeFactory)
                    else composer.useNode()
                    // Reuse stays off only while the four properties below are written to the
                    // node.
                    composer.disableReusing()

                    WrapWidthModifier.set(composer, measurePolicy, SheetStateHolder.Companion.setMeasurePolicy())

                    WrapWidthModifier.set(composer, density, SheetStateHolder.Companion.setDensity())

                    WrapWidthModifier.set(composer, layoutDirection, SheetStateHolder.Companion.setLayoutDirection())

                    WrapWidthModifier.set(composer, viewConfiguration, SheetStateHolder.Companion.setViewConfiguration())
                    composer.enableReusing()

                    val sizeLambda = PaddingMeasure(composer)
                    // Applies the base modifier to the node just emitted, which must still be
                    // open, so this runs before the inner groups and endNode.
                    materializer.invoke(sizeLambda, composer, 0)

                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-2137368960)

                    val sizeAnimator: SizeAnimator = SlideAnimator
                    val d = 8.0f
                    val springEstimationFn = SpringEstimationFn.padding(
                        DefaultCursorHandleHolder.Companion,
                        DpConverter.dp(d),
                        DpConverter.dp(0.0f)
                    )
                    val title = provider.title
                    // isLive wins over isSelected: live and selected gives the accent color,
                    // selected only gives view.selectedColor, and neither gives a fixed color
                    // built from a 32-bit value shifted into the upper half of the long.
                    val value1 = if (isLive)
                        ColorKt.accentColor()
                    else if (isSelected)
                        view.selectedColor
                    else
                        ColorKt.fromBits((0xFF7D8082L and 0xFFFFFFFFL) shl 32)

                    val text = companion.format(title)
                    TapDetector.text(text, springEstimationFn, value1, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 0, 65528)

                    // The transition and alpha are set up on every pass, even when the badge below
                    // is not drawn.
                    val transition = InfiniteTransitions.remember(composer)

                    // A 1500 ms tween repeated in reverse makes alpha swing back and forth rather
                    // than jump back at each cycle.
                    val repeatSpec = ComposeSupport.infiniteRepeatable(
                        ComposeSupport.tween(
                            1500,
                            0,
                            Easings.standard(),
                            2
                        ), RepeatMode.Reverse, 0L, 4
                    )
                    val alpha = InfiniteTransitions.animateFloat(transition, 1.0F, repeatSpec, composer)

                    // Pulsing badge in the top end corner of an unselected tab
                    if (!isSelected && provider.showBadge) {
                        val badgeModifier = DefaultCursorHandleHolder.Companion
                        val size1 = sizeAnimator.align(badgeModifier, CursorHandleSpec.Companion.topEnd())
                        val sizedModifier = AnimateHelper.size(size1, DpConverter.dp(8.0f))
                        val shape = ClickableAndroidHolder.circleShape()
                        val textController = TextControllerHolder.graphicsLayer(
                            sizedModifier, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, shape,
                            true, null, 0L, 0L, 59391
                        )
                        // alpha.value is read here, so the badge color's alpha follows the running
                        // animation.
                        val background = TextFieldKeyInputProcessor.background(
                            textController,
                            ColorKt.withAlpha(ColorKt.badgeColor(), alpha.value),
                            RectangleShapeHolder.shape()
                        )
                        OffsetDeltaAnimator.box(background, composer, 0)
                    }
                    // Closes the two inner groups, then the node, then the two outer groups,
                    // mirroring the opening order.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    // Only an applier of type EmptyBoxMeasure can take this node; any other
                    // applier fails here.
                    throw IllegalStateException("Invalid applier")
                }
            } else {
                composer.skipToGroupEnd()
        }
    }
}
