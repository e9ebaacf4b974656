package com.prirero.android.fragments.agenda

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import lib.Alignments
import lib.AppLocals
import lib.Arrangements
import lib.ButtonContentScope
import lib.ComposableContent
import lib.ComposerTracing
import lib.CompositionKey
import lib.Dimensions
import lib.IconView
import lib.LayoutMaterializer
import lib.ModifierBackground
import lib.ModifierSizing
import lib.NodeUpdater
import lib.PaddingModifiers
import lib.Painters
import lib.RestartableLambda
import lib.RestartableLambdaHandle
import lib.RowLayout
import lib.ScreenDensity
import lib.SkippableNodeUpdater
import lib.TextLabel
import lib.TextUnits
import lib.TextWeight
import o.Localizer
import lib.UiColor
import lib.UiComposer
import lib.UiLocals
import lib.UiModifier
import lib.UiNode
import lib.UiNodeApplier
import lib.UiShapes
import lib.ViewSettings

object `ComposableSingletons$AgendaNavFragmentKt` {
    internal var lambda_1: (ButtonContentScope, UiComposer, Int) -> Unit
    internal var lambda_2: (UiComposer, Int) -> Unit

    init {
        // Row with a check icon and the translated "new content" label
        val newContentLabel = fun(scope: ButtonContentScope, composer: UiComposer, changed: Int) {
            val tracer = ComposerTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // trace marker for this composable
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.fragments.agenda.ComposableSingletons\$AgendaNavFragmentKt.lambda-1.<anonymous> (AgendaNavFragment.kt:137)",
                    ""
                )
            }
            val horizontal = Arrangements.start()
            val vertical = Alignments.Defaults.top()
            val rowModifier = ModifierSizing.wrapContent(
                ModifierBackground.background(
                    ModifierSizing.height(UiModifier.NONE as UiModifier, Dimensions.dp(28.0f)),
                    UiColor.fromBits((4281193064L and 0xffffffffL) shl 32),
                    UiShapes.rounded()
                )
            )
            // Every startReplaceableGroup here is closed by an endReplaceableGroup below in
            // reverse order. Adding or removing one without its pair unbalances the slot table.
            composer.startReplaceableGroup(693286680)
            val measurePolicy = RowLayout.rowPolicy(horizontal as Arrangements.HorizontalSpacing, vertical, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(UiLocals.density() as CompositionKey) as ScreenDensity
            val layoutDirection = composer.consume(UiLocals.layoutDirection() as CompositionKey) as LayoutDirection
            val viewSettings = composer.consume(UiLocals.viewConfiguration() as CompositionKey) as ViewSettings
            val nodeFactory: () -> UiNode = UiNode.Operations.factory()
            val materializer: (SkippableNodeUpdater<UiNode>, UiComposer, Int) -> Unit =
                LayoutMaterializer.materializerOf(rowModifier)
            // A layout node can only be built under the node applier. Any other applier would get
            // nodes it cannot attach, so this fails early instead.
            if (composer.applier() !is UiNodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On first composition a fresh node is created from the factory. On recomposition the
            // existing node in the slot table is reused, so the node keeps its identity.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Reuse is paused while the measure policy, density, layout direction and view
            // settings are written. This makes the setters apply even to a node being reused.
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.Operations.measurePolicySetter())
            NodeUpdater.set(composer, density, UiNode.Operations.densitySetter())
            NodeUpdater.set(composer, layoutDirection, UiNode.Operations.layoutDirectionSetter())
            NodeUpdater.set(composer, viewSettings, UiNode.Operations.viewSettingsSetter())
            composer.enableReusing()
            // The modifier chain is applied only after the node exists and its environment values
            // are set. The background, height and wrap-content sizing therefore land on this node.
            materializer.invoke(SkippableNodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val checkIcon = Painters.fromResource(com.vattenfall.prirero.R.drawable.check, composer)
            // A null content description leaves the icon unlabelled for accessibility, so the text
            // beside it carries the meaning.
            IconView.icon(checkIcon, null, null, UiColor.white(), composer, 3128, 4)
            // The label is read from the translations local, so it follows the current language.
            val label = (composer.consume(AppLocals.translations() as CompositionKey) as Localizer)
                .translate("agenda_nav.new_content")
            val weight = TextWeight.medium()
            val textColor = UiColor.white()
            // packed text size of 14 (sp)
            val fontSize = TextUnits.pack(0x100000000L or (0xffffffffL and 14.0f.toBits().toLong()))
            val empty = UiModifier.NONE
            val start = Dimensions.dp(0.0f)
            val top = Dimensions.dp(4.0f)
            val bottom = Dimensions.dp(4.0f)
            // No start padding keeps the text against the icon. The 16 dp end padding leaves room
            // before the rounded edge.
            val end = Dimensions.dp(16.0f)
            TextLabel.text(
                label,
                PaddingModifiers.padding(empty as UiModifier, start, top, end, bottom),
                textColor, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                200064, 0, 65488
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // The wrapper's key must stay stable across builds so the lambda's composition state can
        // be matched on recomposition.
        val lambda1Holder = RestartableLambda(602950870, false)
        lambda1Holder.update(newContentLabel)
        // The restartable holder is exposed under the plain function type callers expect.
        @Suppress("UNCHECKED_CAST")
        lambda_1 = (lambda1Holder as RestartableLambdaHandle) as (ButtonContentScope, UiComposer, Int) -> Unit

        val sharedContent = fun(composer: UiComposer, changed: Int) {
            // Masks the low change bits of the caller's flags. A value of 2 means no input
            // changed, so while the composer is skipping, the body is not re-run and the group is
            // jumped over whole.
            if ((changed and 0xb) == 2 && composer.skipping()) {
                composer.skipToGroupEnd()
                return
            }
            val tracer = ComposerTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // trace marker for this composable
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.fragments.agenda.ComposableSingletons\$AgendaNavFragmentKt.lambda-2.<anonymous> (AgendaNavFragment.kt:255)",
                    ""
                )
            }
            ComposableContent.render(composer, 0)
        }
        val lambda2Holder = RestartableLambda(2093017132, false)
        lambda2Holder.update(sharedContent)
        @Suppress("UNCHECKED_CAST")
        lambda_2 = (lambda2Holder as RestartableLambdaHandle) as (UiComposer, Int) -> Unit
    }
}
