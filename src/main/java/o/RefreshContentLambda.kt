/*
 * Composable refresh-indicator content: it lays out one box node filling the available size. It
 * draws a circular progress indicator while refreshing, or the icon otherwise, and its change
 * flags can skip the body.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class)

package o

import androidx.compose.runtime.InternalComposeApi

internal class RefreshContentLambda(
    private val sizes: IndicatorSizes,
    private val color: Long,
    private val flags: Int,
    private val icon: IndicatorIcon,
) : (Boolean, UiComposer, Int) -> Unit {

    override fun invoke(refreshing: Boolean, composer: UiComposer, changed: Int) {
        var dirty = changed
        // With no change info passed for refreshing, the composer is asked: 4 marks it changed, 2
        // unchanged.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(refreshing)) 4 else 2
        }
        // Skips recomposition when the input is unchanged and the composer allows it
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.skipping) {
            // For example, changed 0x10 with refreshing unchanged gives dirty 0x12, which masks to
            // 0x12 and skips. A changed value gives 0x14, which masks to 0x10, so the body runs.
            composer.skipToGroupEnd()
        } else {
            val modifier = SizeModifiers.fillSize(UiModifier.EMPTY)
            val alignment = ContentAlignment.Companion.center()
            // Each group started here is closed in reverse order at the end of this branch.
            // Dropping any start or end unbalances the composer's group stack.
            composer.startReplaceableGroup(-1990474327)
            val measurePolicy = BoxMeasurePolicies.remember(alignment, false, composer, 6)
            composer.startReplaceableGroup(1376089394)
            val density = composer.consume(UiLocals.density())
            val layoutDirection = composer.consume(UiLocals.layoutDirection())
            val viewConfiguration = composer.consume(UiLocals.viewConfiguration())
            val nodeFactory = UiNode.Companion.nodeFactory()
            val materializer = NodeMaterializer.of(modifier)
            // Any applier other than a NodeApplier fails here, before a node is created.
            if (composer.currentApplier() !is NodeApplier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // A first composition creates a fresh node; recomposition reuses the existing one.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Node properties are set with reuse switched off, then reuse is restored.
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.Companion.measurePolicySetter())
            NodeUpdater.set(composer, density, UiNode.Companion.densitySetter())
            NodeUpdater.set(composer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdater.set(composer, viewConfiguration, UiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            materializer.invoke(PaddingMeasure(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1253629305)
            if (refreshing) {
                composer.startReplaceableGroup(-1527193834)
                // The diameter is twice the arc radius plus stroke width; for example, radius 5.5
                // and stroke 2.5 give 16.
                val indicatorSize = Dps.of(Dps.of(sizes.arcRadius + sizes.strokeWidth) * 2.0f)
                val strokeWidth = sizes.strokeWidth
                // The second-to-last argument carries bits 22–24 of flags, shifted down into the
                // 0x70 range.
                ProgressIndicators.circular(
                    SizeModifiers.size(UiModifier.EMPTY, indicatorSize),
                    color, strokeWidth, composer, (flags shr 18) and 0x70, 0
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1527193496)
                Images.draw(icon as IconGraphic, "Refreshing", null, null, null, 0.0f, null, composer, 56, 124)
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
