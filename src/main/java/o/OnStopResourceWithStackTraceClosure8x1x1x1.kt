/*
 * Emits one layout node holding a selection control whose kind depends on multiSelect and whose
 * colours come from stopView. invoke opens nested groups on the composer and reads density, layout
 * direction and view configuration from it. It then creates or reuses the node, writes the measure
 * policy and those three values onto it, and runs the content built from the modifier. Inside two
 * more groups it adds the control and one further call, then closes every group and the node in
 * reverse order. The start and end calls must stay paired and nested exactly as written.
 */
package o

import com.prirero.android.spotmanmenu.AudioAttributesCompatParcelizer
import com.prirero.android.spotmanmenu.IconCompatParcelizer
import com.prirero.android.spotmanmenu.RemoteActionCompatParcelizer
import com.prirero.android.spotmanmenu.read

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import o.AudioAttributesImplApi21Parcelizer
import o.Orientation
import o.`AndroidCursorHandle_androidKt$CursorHandle$2`
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`CameraCaptureMetaData$FlashState`
import o.`ColumnKt$DefaultColumnMeasurePolicy$1`
import o.`ContentInViewModifier$modifier$1`
import o.`DrawerKt$Scrim$2`
import o.`ExpandShrinkModifier$measure$1`
import o.`ModalBottomSheetKt$rememberModalBottomSheetState$2`
import o.`PressGestureScopeImpl$tryAwaitRelease$1`
import o.`RumRawEvent$StopView`
import o.`ScrollState$scrollableState$1`
import o.`SizeKt$createWrapContentWidthModifier$1`
import o.`SnackbarKt$TextOnlySnackbar$3`
import o.`SnapshotKt$advanceGlobalSnapshot$2`
import o.`SnapshotKt$emptyLambda$1`
import o.`SpringEstimationKt$estimateOverDamped$fnPrime$1`
import o.`SuspendAnimationKt$animate$9`
import o.`TabKt$TabBaselineLayout$2$measure$1`

internal class OnStopResourceWithStackTraceClosure8x1x1x1(
    private val multiSelect: Boolean,
    private val selected: Boolean,
    private val stopView: `RumRawEvent$StopView`,
    private val changed: Int
) : (`CameraCaptureMetaData$FlashState`, `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`, Int) -> Unit {

    override fun invoke(
        scope: `CameraCaptureMetaData$FlashState`,
        composer: `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`,
        flags: Int
    ) {
        val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
        // The string call runs only when the tracer object exists and its
        // AudioAttributesCompatParcelizer returns true; otherwise execution goes straight to the
        // groups.
        if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
            Intrinsics.checkNotNullParameter(
                "com.example.android.ui.livestream.compose.composables.PollButton.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Polling.kt:419)",
                ""
            )
        }
        // Each startReplaceableGroup has a matching endReplaceableGroup at the bottom. The two
        // opened before the node close after endNode, and the two opened after startReusableNode
        // close before it.
        composer.startReplaceableGroup(693286680)
        val modifier = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer
        val arrangement = `ExpandShrinkModifier$measure$1`.RemoteActionCompatParcelizer()
        val measurePolicy = `SpringEstimationKt$estimateOverDamped$fnPrime$1`.write(
            arrangement,
            `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.RatingCompat(),
            composer,
            0
        )
        composer.startReplaceableGroup(-1323940314)
        // The three lookups are cast to concrete types, so a value of any other type throws
        // ClassCastException here.
        val density = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
        val layoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
        val viewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
        val factory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
        val content = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(modifier)
        // The applier type is checked before startReusableNode, so a wrong applier throws before
        // any node is opened and leaves no node to end.
        if (composer.applier !is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<*>) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // When composer.inserting is true a new node is created from factory; otherwise useNode
        // takes the node already at this position.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Reusing is switched off only around the four property writes, each pairing one value
        // with a different member of the same holder.
        composer.disableReusing()
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, measurePolicy,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, density,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, layoutDirection,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
        `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, viewConfiguration,
            `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
        composer.enableReusing()
        // content runs only after the node is open and its four properties are written, and before
        // the inner groups that hold the selection control.
        content.invoke(PaddingMeasure(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        // The selection control differs between multi-select and single-select
        if (multiSelect) {
            composer.startReplaceableGroup(-841051351)
            // The flags keep bits 1 to 3 of changed after a shift right by 12, then set 0x30. For
            // example, changed 0x5000 shifts to 5, masks to 4 and gives 0x34.
            `ContentInViewModifier$modifier$1`.IconCompatParcelizer(selected, null, null, false, null,
                `ScrollState$scrollableState$1`.write(stopView.accentColor,
                    stopView.colors[0].color, 0L, 0L, 0L, composer, 262144, 28), composer,
                ((changed shr 12) and 0xe) or 0x30, 28)
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-841050904)
            Orientation.RemoteActionCompatParcelizer(selected, null, null, false, null,
                `PressGestureScopeImpl$tryAwaitRelease$1`.IconCompatParcelizer(stopView.accentColor,
                    stopView.colors[0].color, 0L, composer, 4096, 4), composer,
                ((changed shr 12) and 0xe) or 0x30, 28)
            composer.endReplaceableGroup()
        }
        // Runs after the selection control whichever branch was taken, passing the result of write
        // on the modifier and read(8.0f), with flag 6.
        AudioAttributesImplApi21Parcelizer.AudioAttributesCompatParcelizer(
            `SuspendAnimationKt$animate$9`.write(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)), composer, 6)
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
