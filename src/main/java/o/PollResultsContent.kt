/*
 * Renders a status row in the poll sheet: a check icon, an 8 dp gap and a translated loading label
 * on a rounded, padded background. invoke picks the label from the RumScope flags, builds the
 * modifier, then emits the row node by hand through the composer. It opens nested replaceable
 * groups around that node, and they must close in reverse order before it returns. PollTexts only
 * supplies the translated strings.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import androidx.compose.ui.unit.LayoutDirection
import com.vattenfall.prirero.R
import androidx.compose.runtime.Applier
import common.ComposerHolder
import common.ComposerScope
import o.RoundedShapes as TextFieldDragFilter
import kotlin.jvm.internal.Intrinsics

class PollResultsContent(touchEventReporterStrategy: RumScope, pollingMapper: PollTexts) : Function3<PollSheetScope, ComposerScope, Int, Unit> {
    private val activityLifecycleManager: RumScope = touchEventReporterStrategy
    private val dataWriterCollection: PollTexts = pollingMapper

    override fun invoke(valueParameter: PollSheetScope, composer: ComposerScope, i: Int) {
        // Trace marker while composition tracing is active
        val tracer = ComposerHolder.tracer
        if (tracer != null && tracer.traceEnabled()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.showPoll.<anonymous>.<anonymous> (Polling.kt:258)", "")
        }
        // Only a live, unfinished stream gets the results-pending key; isLive true with isFinished
        // true falls back to the plain loading key.
        val label = if (this.activityLifecycleManager.isLive && !this.activityLifecycleManager.isFinished) this.dataWriterCollection.translate("live-stream.polling.loading_results_live") else this.dataWriterCollection.translate("live-stream.polling.loading")
        // Built from the innermost call outward: full width, 16 dp padding on one side, a 44 dp
        // minimum height, the background colour with 8 dp rounded corners, then 8 dp padding
        // inside.
        val modifier = Paddings.paddingAll(Backgrounds.background(AnimationRunner.defaultMinSize(Paddings.padding(AnimationRunner.fillMaxWidth(CursorHandleDefault.EMPTY), 0.0f, DpConverter.dp(16.0f), 0.0f, 0.0f, 13), 0.0f, DpConverter.dp(44.0f), 1), ComposeResources.colorResource(2131099800, composer), TextFieldDragFilter.roundedCornerShape(DpConverter.dp(8.0f))), DpConverter.dp(8.0f))
        val cursorHandleSpec = CursorHandleSpec.companion
        val verticalAlignment = CursorHandleSpec.Defaults.centerVertically()
        composer.startReplaceableGroup(693286680)
        val arrangement = RowArrangements.INSTANCE
        val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(RowArrangements.start(), verticalAlignment, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(SnackbarLocals.localDensity()) as SnapshotEmptyLambda
        val layoutDirection = composer.consume(SnackbarLocals.localLayoutDirection()) as LayoutDirection
        val baselineMeasure = composer.consume(SnackbarLocals.localViewConfiguration()) as BaselineMeasure
        val function0 = SheetStateHolder.Nodes.nodeConstructor()
        val function3 = ScrimRenderer.materialize(modifier)
        // Creating the node below needs an Applier; any other applier stops composition with an
        // IllegalStateException.
        if (composer.applier() !is Applier) {
            throw IllegalStateException("Invalid applier")
        }
        // Emit the row layout node and apply its properties
        composer.startReusableNode()
        // On first insertion a new node is built from the constructor; on recomposition the
        // existing node is reused and only its properties are set again.
        if (composer.inserting()) {
            composer.createNode(function0)
        } else {
            composer.useNode()
        }
        // Reuse is paused while measure policy, density, layout direction and view configuration
        // are written, then resumed.
        composer.disableReusing()
        Updater.set(composer, measurePolicy, SheetStateHolder.Nodes.setMeasurePolicy())
        Updater.set(composer, density, SheetStateHolder.Nodes.setDensity())
        Updater.set(composer, layoutDirection, SheetStateHolder.Nodes.setLayoutDirection())
        Updater.set(composer, baselineMeasure, SheetStateHolder.Nodes.setViewConfiguration())
        composer.enableReusing()
        function3.invoke(PaddingMeasure(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        val painter = ComposeResources.painterResource(R.drawable.ic_polling_correct, composer)
        val dragObserverHolder = DragObserverHolder.companion
        IconPainter.icon(painter, "", null, DragObserverHolder.unspecified(), composer, 3128, 4)
        ComposeResources.spacer(AnimationRunner.width(CursorHandleDefault.EMPTY, DpConverter.dp(8.0f)), composer, 6)
        // The text colour comes from a fixed constant kept to its low 32 bits and shifted into the
        // upper 32 bits.
        TapDetector.text(label, null, DragObserverHolder.color((4283058762L.toULong() and 0xffffffffUL) shl 32), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65530)
        // The two inner groups close first, then the node, then the two outer groups, mirroring
        // the opening order.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
