/*
 * Draws one pass of the spot-management menu content through the composer passed in, reading the
 * shared UI state fresh at each point of use. A progress indicator appears while loading, and the
 * row list with its header and footer appears whenever data is present; both can appear together.
 * While syncing, a full-size box holds a centred card with a progress indicator and a translated
 * label, and a suspend block remembered per view model is launched on the captured scope. When not
 * syncing, a different remembered block is used instead. Every composer group and node opened on
 * the way must be closed in reverse order before the method returns.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.rows.Row
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.`AndroidCursorHandle_androidKt$CursorHandle$2`
import o.`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`
import o.`Animatable$runAnimation$2$1`
import o.BackgroundModifiers
import o.`BoxKt$EmptyBoxMeasurePolicy$1$measure$1`
import o.`BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
import o.`Clickable_androidKt$isComposeRootInScrollableContainer$1`
import o.`ColumnKt$DefaultColumnMeasurePolicy$1`
import o.`CoreTextFieldKt$CoreTextField$1`
import o.`DrawerKt$Scrim$2`
import o.`ExpandShrinkModifier$measure$1`
import o.`ExpandShrinkModifier$measure$offsetDelta$2`
import o.`LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`
import o.`ModalBottomSheetKt$rememberModalBottomSheetState$2`
import o.PaddingMeasure
import o.`ScrollDraggableState$drag$2`
import o.`SizeKt$createFillWidthModifier$1`
import o.`SizeKt$createWrapContentWidthModifier$1`
import o.`SlideModifier$measure$1`
import o.`SlideModifier$transitionSpec$1`
import o.`SnackbarKt$TextOnlySnackbar$3`
import o.`SnapshotKt$advanceGlobalSnapshot$2`
import o.`SnapshotKt$emptyLambda$1`
import o.`SpringEstimationKt$estimateCriticallyDamped$fn$1`
import o.`SuspendAnimationKt$animate$9`
import o.`TabKt$TabBaselineLayout$2$measure$1`
import o.`TapGestureDetectorKt$detectTapAndPress$2$1$1$1`
import o.MenuUiState as UiState
import o.`VectorConvertersKt$OffsetToVector$1`

/**
 * Two-argument composable lambda taking a composer and a bitmask of changed flags; all it needs
 * comes from the four captured constructor values, with the fragment also supplying its contrast
 * and translation helpers.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2x3(
    private val fragment: SpotManMenuComposeFragment,
    private val scope: CoroutineScope,
    private val viewModel: `VectorConvertersKt$OffsetToVector$1`,
    private val uiState: `SizeKt$createFillWidthModifier$1`<UiState<List<Row>>>,
) : Lambda<Unit>(2), Function2<Any, Any, Unit> {
    /**
     * Either emits the whole content or, when the composer allows skipping and the flags report
     * nothing changed, jumps past the group so the previous output is kept.
     */
    override fun invoke(composerArg: Any, changedArg: Any) {
        val composer = composerArg as `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`
        val changed = (changedArg as Number).toInt()
        // Masking with 0xb keeps bits 0, 1 and 3. For example, changed = 2 gives 2, so the content
        // is skipped if the composer is skipping; changed = 0 or 6 gives 0 or 2 respectively, and
        // 0 always forces a full pass.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            val tracer = `ColumnKt$DefaultColumnMeasurePolicy$1`.IconCompatParcelizer
            if (tracer != null && tracer.AudioAttributesCompatParcelizer()) {
                // Tracing hook; no trace event is recorded here.
            }
            // Fixed integer keys bracket each conditional part, so showing or hiding it does not
            // shift the slots of the groups that follow.
            composer.startReplaceableGroup(1067398744)
            if (`SpotManMenuComposeFragment$onCreateView$1$1$1$2$2`.readUiState(uiState).isLoading) {
                fragment.CenteredProgressIndicator(composer, 8)
            }
            composer.endReplaceableGroup()
            // A null data value skips the list; a non-null value that is not a List fails this
            // cast with ClassCastException.
            val rows = `SpotManMenuComposeFragment$onCreateView$1$1$1$2$2`.readUiState(uiState)
                .data as List<Row>?
            composer.startReplaceableGroup(1067398904)
            if (rows != null) {
                // Header and footer are read from a fresh state read rather than from the one that
                // produced rows, so all three come from the current value.
                fragment.SpotManList(
                    rows,
                    viewModel,
                    `SpotManMenuComposeFragment$onCreateView$1$1$1$2$2`.readUiState(uiState).header,
                    `SpotManMenuComposeFragment$onCreateView$1$1$1$2$2`.readUiState(uiState)
                        .footer,
                    composer,
                    32776,
                )
            }
            composer.endReplaceableGroup()
            // The two branches open different outer keys, so switching between syncing and idle
            // discards the other branch's remembered block.
            if (`SpotManMenuComposeFragment$onCreateView$1$1$1$2$2`.readUiState(uiState).isSyncing) {
                composer.startReplaceableGroup(1067399325)
                composer.startReplaceableGroup(1157296644)
                // The boolean reports whether viewModel differs from the value stored at this slot
                // on the previous pass.
                val viewModelChanged = composer.read(viewModel)
                var syncingEffect: Any? = composer.rememberedValue()
                // The remembered slot is compared by identity with a shared marker object; a
                // match, or a changed viewModel, rebuilds the block around the current viewModel
                // and stores it for later passes.
                if (viewModelChanged || syncingEffect === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                    syncingEffect = SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2x3x2x1(
                        viewModel,
                    )
                    composer.updateRememberedValue(syncingEffect)
                }
                composer.endReplaceableGroup()
                // The launch sits outside the rebuild check, so the stored block is started on
                // every pass that goes through the syncing branch, not only when it was just
                // rebuilt.
                scope.launch(block = syncingEffect as suspend CoroutineScope.() -> Unit)

                // Full-size box holding the centred "syncing" card
                val boxAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.IconCompatParcelizer()
                val boxModifier = `SuspendAnimationKt$animate$9`.read(`AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer)
                composer.startReplaceableGroup(733328855)
                // The box measure policy is built from the alignment read above, with the flag
                // passed as false.
                val boxMeasurePolicy = `ExpandShrinkModifier$measure$offsetDelta$2`.AudioAttributesCompatParcelizer(
                    boxAlignment,
                    false,
                    composer,
                    6,
                )
                composer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are looked up from the composer
                // by key; each cast throws if the stored value has another type.
                val density = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
                val layoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val viewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
                val boxFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                val boxContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(boxModifier)
                // Node emission needs the composer's applier to be of this type; otherwise check
                // throws IllegalStateException with "Invalid applier".
                check(composer.applier is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<*>) { "Invalid applier" }
                composer.startReusableNode()
                // On the first composition the node is created from the factory; on later passes
                // the existing node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                // Reusing is switched off while the measure policy and the three looked-up values
                // are written to the node, each paired with an accessor from the same holder, and
                // then switched back on.
                composer.disableReusing()
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, boxMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, density, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, layoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, viewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
                composer.enableReusing()
                // The content derived from boxModifier is applied to the node before the child
                // groups open.
                boxContent.invoke(PaddingMeasure(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val boxScope = `SlideModifier$measure$1`.IconCompatParcelizer
                val arrangement = `ExpandShrinkModifier$measure$1`.read
                val verticalArrangement = `ExpandShrinkModifier$measure$1`.AudioAttributesCompatParcelizer()
                val horizontalAlignment = `AndroidCursorHandle_androidKt$CursorHandle$2`.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`()
                // The same 8.0f value is passed here and to the background call below, so the
                // shadow and the background share one shape size.
                val shadowModifier = `CoreTextFieldKt$CoreTextField$1`.read(
                    `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f),
                    `Clickable_androidKt$isComposeRootInScrollableContainer$1`.IconCompatParcelizer(`SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)),
                    false,
                    0L,
                    0L,
                    24,
                )
                // Colours are packed by moving the 32-bit ARGB int into the high half of a 64-bit
                // value; for example 0xFF112233 becomes 0xFF11223300000000. The contrast helper's
                // Background2 colour is used for any appearance other than Default; otherwise a
                // fixed default colour is used.
                val backgroundColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                        fragment.contrastModeHelper.getColor(ContrastModeColor.Background2).toULong() shl 32,
                    )
                } else {
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.AudioAttributesImplApi26Parcelizer()
                }
                // The shadowed, coloured modifier is wrapped with a further 24.0f value to give
                // the card column's modifier.
                val columnModifier = `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                    BackgroundModifiers.background(
                        shadowModifier,
                        backgroundColor,
                        `Clickable_androidKt$isComposeRootInScrollableContainer$1`.IconCompatParcelizer(`SnapshotKt$advanceGlobalSnapshot$2`.read(8.0f)),
                    ),
                    `SnapshotKt$advanceGlobalSnapshot$2`.read(24.0f),
                )

                // Card column with the progress indicator and the label
                composer.startReplaceableGroup(-483455358)
                // The column measure policy combines the vertical arrangement and horizontal
                // alignment read before the box's children.
                val columnMeasurePolicy = `SlideModifier$transitionSpec$1`.read(
                    verticalArrangement,
                    horizontalAlignment,
                    composer,
                    54,
                )
                // The node set-up is repeated for the column with the same keys as for the box;
                // this is allowed because the column's groups are nested inside the box's own
                // groups.
                composer.startReplaceableGroup(-1323940314)
                val columnDensity = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.AudioAttributesCompatParcelizer()) as `SnapshotKt$emptyLambda$1`
                val columnLayoutDirection = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val columnViewConfiguration = composer.IconCompatParcelizer(`SnackbarKt$TextOnlySnackbar$3`.MediaMetadataCompat()) as `TabKt$TabBaselineLayout$2$measure$1`
                val columnFactory = `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer()
                val columnContent = `DrawerKt$Scrim$2`.RemoteActionCompatParcelizer(columnModifier)
                check(composer.applier is `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<*>) { "Invalid applier" }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, columnMeasurePolicy, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.read())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, columnDensity, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.write())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, columnLayoutDirection, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer())
                `SizeKt$createWrapContentWidthModifier$1`.IconCompatParcelizer(composer, columnViewConfiguration, `ModalBottomSheetKt$rememberModalBottomSheetState$2`.RemoteActionCompatParcelizer.AudioAttributesImplBaseParcelizer())
                composer.enableReusing()
                columnContent.invoke(PaddingMeasure(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                val columnScope = `Animatable$runAnimation$2$1`.IconCompatParcelizer
                // The theme colour is packed into the high half the same way as the contrast
                // colours and passed to the first child call.
                val themeColor: Int = Themer.getThemeColor()
                `ScrollDraggableState$drag$2`.read(
                    null,
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(themeColor.toULong() shl 32),
                    0.0f,
                    composer,
                    0,
                    5,
                )
                // The label text comes from the fragment's translation helper under the key
                // "sync.syncing".
                val syncingText = fragment.trHelper.translate("sync.syncing")
                // Non-Default appearances take the helper's Foreground1 colour; Default falls back
                // to a fixed colour from the same colour holder.
                val textColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.write(
                        fragment.contrastModeHelper.getColor(ContrastModeColor.Foreground1).toULong() shl 32,
                    )
                } else {
                    `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4`.RemoteActionCompatParcelizer()
                }
                // The label's modifier gets 16.0f in its second position and 0.0f everywhere else.
                `TapGestureDetectorKt$detectTapAndPress$2$1$1$1`.read(
                    syncingText,
                    `SpringEstimationKt$estimateCriticallyDamped$fn$1`.IconCompatParcelizer(
                        `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`.AudioAttributesImplBaseParcelizer,
                        0.0f,
                        `SnapshotKt$advanceGlobalSnapshot$2`.read(16.0f),
                        0.0f,
                        0.0f,
                        13,
                    ),
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer,
                    48,
                    0,
                    65528,
                )
                // Closing order mirrors opening order: column inner groups, column node, column
                // layout groups, box inner groups, box node, box layout groups, then the branch
                // group. Dropping or swapping any line here unbalances the composer's group stack.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // When not syncing, an effect is remembered the same way as above, but no card is
                // drawn. It is launched only when it is rebuilt, that is once on entering this
                // branch, so a recomposition while idle does not take the scroll again.
                composer.startReplaceableGroup(1067401604)
                composer.startReplaceableGroup(1157296644)
                val idleViewModelChanged = composer.read(viewModel)
                var idleEffect: Any? = composer.rememberedValue()
                if (idleViewModelChanged || idleEffect === `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer.read()) {
                    idleEffect = SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x2x3x4x1(
                        viewModel,
                    )
                    composer.updateRememberedValue(idleEffect)
                    // The launch sits inside the rebuild check, so a pass that finds the stored
                    // block unchanged starts nothing.
                    scope.launch(block = idleEffect as suspend CoroutineScope.() -> Unit)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // Returning here keeps the full pass from also reaching the skip call below.
            return
        }
        // Reached only when nothing changed and the composer can skip; the content emitted on the
        // previous pass stays in place.
        composer.skipToGroupEnd()
    }
}
