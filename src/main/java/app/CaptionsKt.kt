/*
 * Builds a captions bottom sheet in Jetpack Compose and runs a small task queue.
 * renderCaptionsSheet lays out a column holding renderBottomBar (drag handle, title, close button,
 * divider) above a weighted, scrolling box that holds renderCaptions. renderCaptions shows one
 * captionButton to turn captions off and one per track. Clicking an entry writes the view model's
 * captionsEnabled and showCaptionsSheet states and changes the ExoPlayer track selection. Each
 * composable opens a restart group, closes its groups and nodes in reverse order, and registers
 * itself to run again with the same arguments. The queue members are separate and are driven
 * through drainQueue and finish.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.google.android.exoplayer2.ExoPlayer
import com.vattenfall.prirero.R
import java.util.ArrayDeque
import java.util.Queue
import o.skipping

/**
 * Caption selection composables, plus a queue of tasks that only run while not paused or once finished.
 */
class CaptionsKt {
    companion object {
        /**
         * Emits the sheet's outer column. Inside it come the bar and then a box whose modifier is
         * weighted (fill true), so the box takes the column height left after the bar and scrolls
         * through a remembered scroll state. The close lambda given to the bar only writes false
         * to viewModel.showCaptionsSheet. Both composer and a matching changed are required. The
         * force bit of changed (1) is set when the function reruns from its restart scope.
         */
        @JvmStatic
        fun renderCaptionsSheet(
            modifier: Modifier,
            sheetHandle: BottomSheetHost.Handle,
            viewModel: ActionStateHolder,
            tracks: List<CaptionTrack>,
            composer: Composer?,
            changed: Int
        ) {
            // composer is dereferenced with !!, so a null composer throws here. Every group and
            // node opened below is closed in reverse order before endRestartGroup; a missing or
            // reordered end corrupts the slot table.
            val current = composer!!.startRestartGroup(788898255)
            val modifierBits = changed and 0xe
            current.startReplaceableGroup(-483455358)
            val columnArrangement = Arrangements.top()
            val columnAlignment = Alignment.Companion.start()
            // modifierBits is at most 14, so shiftedBits is 0 or 1, and both masked parts passed
            // as flags come to 0 for every value of changed.
            val shiftedBits = modifierBits shr 3
            val measurePolicy = ColumnLayout.columnMeasurePolicy(
                columnArrangement,
                columnAlignment,
                current,
                (shiftedBits and 0xe) or (shiftedBits and 0x70)
            )
            current.startReplaceableGroup(-1323940314)
            val density = current.consume(UiLocals.localDensity())
            val layoutDirection = current.consume(UiLocals.localLayoutDirection())
            val viewConfiguration = current.consume(UiLocals.localViewConfiguration())
            val nodeFactory = UiNode.Companion.nodeFactory()
            val content = ModifierMaterializer.materializerOf(modifier)
            // Traced for any changed: (modifierBits shl 3) is at most 0x70, shifting by 9 moves it
            // above 0x1c00, the and leaves 0, and the or gives 6. So the materializer below
            // receives 6 shr 3 and 0x70 = 0.
            val contentBits = (((modifierBits shl 3) and 0x70) shl 9) and 0x1c00 or 6
            // Nodes may only be emitted into a UiApplier; any other applier makes error throw an
            // IllegalStateException before the node is started.
            if (current.applier() !is UiApplier) {
                error("Invalid applier")
            }
            current.startNode()
            // inserting() is true on first composition, when the node must be created from the
            // factory; on later passes the node already at this position is reused.
            if (current.inserting()) {
                current.createNode(nodeFactory)
            } else {
                current.useNode()
            }
            // Between disableReusing and enableReusing, each Updater.set writes its value into the
            // node only when inserting or when it differs from the value remembered for that slot.
            current.disableReusing()
            Updater.set(current, measurePolicy, UiNode.Companion.setMeasurePolicy())
            Updater.set(current, density, UiNode.Companion.setDensity())
            Updater.set(current, layoutDirection, UiNode.Companion.setLayoutDirection())
            Updater.set(current, viewConfiguration, UiNode.Companion.setViewConfiguration())
            current.enableReusing()
            content.invoke(NodeUpdater(current), current, contentBits shr 3 and 0x70)
            current.startReplaceableGroup(2058660585)
            current.startReplaceableGroup(-1163856341)
            // contentBits is always 6, so 6 shr 9 and 0xe and 0xb is 0 and this test is never
            // equal to 2; the column content is always composed.
            if ((contentBits shr 9 and 0xe and 0xb) == 2 && current.skipping()) {
                current.skipToGroupEnd()
            } else {
                val columnScope = ColumnScopeImpl.INSTANCE as ColumnScope
                // scopeBits evaluates to 6 here, and 6 and 0xe is non-zero, so scopeDirty stays 6.
                // Then 6 and 0x5b gives 2, not 18, so the content is never skipped on this path.
                val scopeBits = modifierBits shr 6 and 0x70 or 6
                val scopeDirty = if ((scopeBits and 0xe) == 0) {
                    scopeBits or (if (current.changed(columnScope)) 4 else 2)
                } else {
                    scopeBits
                }
                if ((scopeDirty and 0x5b) == 18 && current.skipping()) {
                    current.skipToGroupEnd()
                } else {
                    current.startReplaceableGroup(1157296644)
                    val viewModelChanged = current.changed(viewModel)
                    // The close lambda is remembered and rebuilt only when viewModel differs from
                    // the last pass or the slot is still Composer.Empty on first composition, so
                    // the bar receives the same instance while viewModel is unchanged.
                    var onClose = current.rememberedValue()
                    if (viewModelChanged || onClose === Composer.Empty) {
                        onClose = { viewModel.showCaptionsSheet.setValue(false) }
                        current.updateRememberedValue(onClose)
                    }
                    current.endReplaceableGroup()
                    // Passing 8 leaves the 0x70 slot that renderBottomBar reads for onClose at 0,
                    // so the bar compares onClose itself rather than trusting this caller.
                    renderBottomBar(sheetHandle, onClose as () -> Unit, current, 8)
                    val weightedModifier = columnScope.weight(Modifier.Companion, 1.0f, true)
                    val scrollState = Scrolling.rememberScrollState(current)
                    val scrollModifier = Scrolling.scroll(weightedModifier, scrollState, false, null, true, true)
                    current.startReplaceableGroup(733328855)
                    val boxPolicy = Layouts.rememberBoxMeasurePolicy(Alignment.Companion.topStart(), false, current, 0)
                    current.startReplaceableGroup(-1323940314)
                    val boxDensity = current.consume(UiLocals.localDensity())
                    val boxLayoutDirection = current.consume(UiLocals.localLayoutDirection())
                    val boxViewConfiguration = current.consume(UiLocals.localViewConfiguration())
                    val boxNodeFactory = UiNode.Companion.nodeFactory()
                    val boxContent = ModifierMaterializer.materializerOf(scrollModifier)
                    if (current.applier() !is UiApplier) {
                        error("Invalid applier")
                    }
                    current.startNode()
                    if (current.inserting()) {
                        current.createNode(boxNodeFactory)
                    } else {
                        current.useNode()
                    }
                    current.disableReusing()
                    Updater.set(current, boxPolicy, UiNode.Companion.setMeasurePolicy())
                    Updater.set(current, boxDensity, UiNode.Companion.setDensity())
                    Updater.set(current, boxLayoutDirection, UiNode.Companion.setLayoutDirection())
                    Updater.set(current, boxViewConfiguration, UiNode.Companion.setViewConfiguration())
                    current.enableReusing()
                    boxContent.invoke(NodeUpdater(current), current, 0)
                    current.startReplaceableGroup(2058660585)
                    current.startReplaceableGroup(-2137368960)
                    // changed shr 6 and 0xe moves viewModel's slot (0x380 here, the third
                    // parameter) into the first slot of renderCaptions, where viewModel is the
                    // first parameter.
                    renderCaptions(viewModel, tracks, current, changed shr 6 and 0xe or 0x40)
                    current.endReplaceableGroup()
                    current.endReplaceableGroup()
                    current.endNode()
                    current.endReplaceableGroup()
                    current.endReplaceableGroup()
                }
            }
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            current.endNode()
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            // endRestartGroup returns null when nothing in this group was read that could
            // invalidate it; then no restart scope is needed.
            val endRestartGroup = current.endRestartGroup()
            if (endRestartGroup == null) {
                return
            }
            // The registered lambda reruns this function with the same arguments, and or 1 sets
            // the force bit so the rerun is not skipped.
            endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
                renderCaptionsSheet(modifier, sheetHandle, viewModel, tracks, nextComposer, changed or 1)
            }
        }

        /**
         * Emits the bar at the top of the sheet: a full-width column with a rounded 80 by 4 dp
         * handle, a touch-target-high box with the translated title centred and a close icon
         * button at the end, then a 0.5 dp divider. onClose is wired only to the icon button. Only
         * onClose is compared for skipping.
         */
        @JvmStatic
        fun renderBottomBar(
            sheetHandle: BottomSheetHost.Handle,
            onClose: () -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val current = composer!!.startRestartGroup(1547672355)
            // Bits 0x70 hold onClose's state. When the caller left them at 0, the composer
            // compares onClose with the last value: 32 marks it changed, 16 unchanged.
            val dirty = if ((changed and 0x70) == 0) {
                (if (current.changed(onClose)) 32 else 16) or changed
            } else {
                changed
            }
            // 0x51 covers the force bit, bit 4 and bit 6. The result is 16 only when onClose was
            // unchanged (16) and no force bit is set, so the bar is skipped only in that case and
            // only if the composer allows skipping.
            if ((dirty and 0x51) == 16 && current.skipping()) {
                current.skipToGroupEnd()
            } else {
                // The palette must hold at least three colors: index 0 tints the handle, title and
                // close icon, and index 2 the divider; a shorter list throws
                // IndexOutOfBoundsException.
                val palette = current.consume(PaletteLocals.localPalette())
                val localizer = current.consume(LocalizationLocals.localStrings())
                val columnModifier = SizeModifiers.fillMaxWidth(Modifier.Companion)
                current.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangements.top(),
                    Alignment.Companion.start(),
                    current,
                    0
                )
                current.startReplaceableGroup(-1323940314)
                val density = current.consume(UiLocals.localDensity())
                val layoutDirection = current.consume(UiLocals.localLayoutDirection())
                val viewConfiguration = current.consume(UiLocals.localViewConfiguration())
                val nodeFactory = UiNode.Companion.nodeFactory()
                val content = ModifierMaterializer.materializerOf(columnModifier)
                if (current.applier() !is UiApplier) {
                    error("Invalid applier")
                }
                current.startNode()
                if (current.inserting()) {
                    current.createNode(nodeFactory)
                } else {
                    current.useNode()
                }
                current.disableReusing()
                Updater.set(current, measurePolicy, UiNode.Companion.setMeasurePolicy())
                Updater.set(current, density, UiNode.Companion.setDensity())
                Updater.set(current, layoutDirection, UiNode.Companion.setLayoutDirection())
                Updater.set(current, viewConfiguration, UiNode.Companion.setViewConfiguration())
                current.enableReusing()
                content.invoke(NodeUpdater(current), current, 0)
                current.startReplaceableGroup(2058660585)
                current.startReplaceableGroup(-1163856341)
                val columnScope = ColumnScopeImpl.INSTANCE as ColumnScope
                // Drag handle above the bar
                Layouts.spacer(
                    Backgrounds.background(
                        SizeModifiers.width(
                            SizeModifiers.height(
                                Paddings.padding(
                                    columnScope.alignHorizontally(
                                        Modifier.Companion,
                                        Alignment.Companion.centerHorizontally()
                                    ),
                                    DpKt.dp(8.0f)
                                ),
                                DpKt.dp(4.0f)
                            ),
                            DpKt.dp(80.0f)
                        ),
                        palette.colors[0].color,
                        CornerShapes.roundedPercent(50)
                    ),
                    current,
                    0
                )
                // The bar box uses the touch-target height over the full width. Its children are
                // placed by align on the box scope, so the title and the close button overlap the
                // same row.
                val barModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(Modifier.Companion), Sizes.touchTarget())
                current.startReplaceableGroup(733328855)
                val boxPolicy = Layouts.rememberBoxMeasurePolicy(Alignment.Companion.topStart(), false, current, 0)
                current.startReplaceableGroup(-1323940314)
                val boxDensity = current.consume(UiLocals.localDensity())
                val boxLayoutDirection = current.consume(UiLocals.localLayoutDirection())
                val boxViewConfiguration = current.consume(UiLocals.localViewConfiguration())
                val boxNodeFactory = UiNode.Companion.nodeFactory()
                val boxContent = ModifierMaterializer.materializerOf(barModifier)
                if (current.applier() !is UiApplier) {
                    error("Invalid applier")
                }
                current.startNode()
                if (current.inserting()) {
                    current.createNode(boxNodeFactory)
                } else {
                    current.useNode()
                }
                current.disableReusing()
                Updater.set(current, boxPolicy, UiNode.Companion.setMeasurePolicy())
                Updater.set(current, boxDensity, UiNode.Companion.setDensity())
                Updater.set(current, boxLayoutDirection, UiNode.Companion.setLayoutDirection())
                Updater.set(current, boxViewConfiguration, UiNode.Companion.setViewConfiguration())
                current.enableReusing()
                boxContent.invoke(NodeUpdater(current), current, 0)
                current.startReplaceableGroup(2058660585)
                current.startReplaceableGroup(-2137368960)
                val boxScope = BoxScopeImpl.INSTANCE as BoxScope
                val titleModifier = boxScope.align(Modifier.Companion, Alignment.Companion.center())
                TextViews.text(
                    localizer.translate("captions.title"), titleModifier,
                    palette.colors[0].color, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, current, 0, 0, 65528
                )
                // dirty shr 3 and 0xe moves onClose's state from 0x70 into the first slot of
                // iconButton, which receives onClose as its first argument. The icon lambda skips
                // when iconChanged and 0xb equals 2 and the composer allows skipping.
                IconButtons.iconButton(
                    onClose,
                    boxScope.align(Modifier.Companion, Alignment.Companion.centerEnd()),
                    false,
                    null,
                    CaptionsSupport.composableLambda(
                        current,
                        -1675133838,
                        { iconComposer: Composer, iconChanged: Int ->
                            if ((iconChanged and 0xb) == 2 && iconComposer.skipping()) {
                                iconComposer.skipToGroupEnd()
                            } else {
                                IconViews.icon(
                                    CaptionsSupport.painterResource(R.drawable.close, iconComposer),
                                    "close",
                                    null,
                                    palette.colors[0].color,
                                    iconComposer,
                                    56,
                                    4
                                )
                            }
                        }
                    ),
                    current,
                    dirty shr 3 and 0xe or 0x6000,
                    12
                )
                current.endReplaceableGroup()
                current.endReplaceableGroup()
                current.endNode()
                current.endReplaceableGroup()
                current.endReplaceableGroup()
                // Drawn after the box has closed its node and groups, so the divider sits under
                // the bar inside the outer column.
                Dividers.divider(null, palette.colors[2].color, DpKt.dp(0.5f), 0.0f, current, 384, 9)
                current.endReplaceableGroup()
                current.endReplaceableGroup()
                current.endNode()
                current.endReplaceableGroup()
                current.endReplaceableGroup()
            }
            // Same restart pattern as the sheet: rerun with identical arguments and the force bit
            // set.
            val endRestartGroup = current.endRestartGroup()
            if (endRestartGroup == null) {
                return
            }
            endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
                renderBottomBar(sheetHandle, onClose, nextComposer, changed or 1)
            }
        }

        /**
         * Emits the entries of the list. The first entry turns captions off and is selected while
         * captionsEnabled is false. Each track then gets an entry that is selected only while
         * captions are on and the track reports isSelected. Both action lambdas are remembered and
         * keyed on viewModel.
         */
        @JvmStatic
        fun renderCaptions(
            viewModel: ActionStateHolder,
            tracks: List<CaptionTrack>,
            composer: Composer?,
            changed: Int
        ) {
            val current = composer!!.startRestartGroup(169692466)
            current.startReplaceableGroup(1157296644)
            val disableChanged = current.changed(viewModel)
            var disableCaptions = current.rememberedValue()
            // Rebuilt only when viewModel changed or on first composition. The lambda writes false
            // to captionsEnabled and then replaces the player's track-selection parameters with a
            // copy whose overrides of type 3 are cleared.
            if (disableChanged || disableCaptions === Composer.Empty) {
                disableCaptions = {
                    viewModel.captionsEnabled.setValue(false)
                    val exoPlayer: ExoPlayer = CaptionsSupport.playerController().exoPlayer
                    exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                        .clearOverridesOfType(3).build()
                }
                current.updateRememberedValue(disableCaptions)
            }
            current.endReplaceableGroup()
            val onDisable = disableCaptions as () -> Unit
            current.startReplaceableGroup(1157296644)
            val selectChanged = current.changed(viewModel)
            var selectTrack = current.rememberedValue()
            // Rebuilt under the same key as the disable lambda. It writes true to captionsEnabled
            // before asking the player controller to select the given track.
            if (selectChanged || selectTrack === Composer.Empty) {
                selectTrack = { track: CaptionTrack ->
                    viewModel.captionsEnabled.setValue(true)
                    CaptionsSupport.playerController().selectCaptionTrack(track)
                }
                current.updateRememberedValue(selectTrack)
            }
            current.endReplaceableGroup()
            val onSelect = selectTrack as (CaptionTrack) -> Unit
            current.startReplaceableGroup(-483455358)
            val columnModifier = Modifier.Companion
            val measurePolicy = ColumnLayout.columnMeasurePolicy(
                Arrangements.top(),
                Alignment.Companion.start(),
                current,
                0
            )
            current.startReplaceableGroup(-1323940314)
            val density = current.consume(UiLocals.localDensity())
            val layoutDirection = current.consume(UiLocals.localLayoutDirection())
            val viewConfiguration = current.consume(UiLocals.localViewConfiguration())
            val nodeFactory = UiNode.Companion.nodeFactory()
            val content = ModifierMaterializer.materializerOf(columnModifier)
            if (current.applier() !is UiApplier) {
                error("Invalid applier")
            }
            current.startNode()
            if (current.inserting()) {
                current.createNode(nodeFactory)
            } else {
                current.useNode()
            }
            current.disableReusing()
            Updater.set(current, measurePolicy, UiNode.Companion.setMeasurePolicy())
            Updater.set(current, density, UiNode.Companion.setDensity())
            Updater.set(current, layoutDirection, UiNode.Companion.setLayoutDirection())
            Updater.set(current, viewConfiguration, UiNode.Companion.setViewConfiguration())
            current.enableReusing()
            content.invoke(NodeUpdater(current), current, 0)
            current.startReplaceableGroup(2058660585)
            current.startReplaceableGroup(-1163856341)
            val disableLabel = current.consume(LocalizationLocals.localStrings()).translate("captions.disable")
            // The cast throws ClassCastException if the state holds anything other than a Boolean.
            // The value is read once for the disable entry, and read again per track inside the
            // loop.
            val captionsEnabled = viewModel.captionsEnabled.getValue() as Boolean
            current.startReplaceableGroup(1157296644)
            // Keyed on onDisable, which only changes when viewModel does, so disableClick normally
            // keeps the same instance across passes.
            val onDisableChanged = current.changed(onDisable)
            var disableClick = current.rememberedValue()
            if (onDisableChanged || disableClick === Composer.Empty) {
                disableClick = { onDisable.invoke() }
                current.updateRememberedValue(disableClick)
            }
            current.endReplaceableGroup()
            // Passing !captionsEnabled marks the disable entry selected while captions are off.
            // captionButton then disables that button, so tapping it again does nothing. Unlike a
            // track entry, this click leaves the sheet open.
            captionButton(disableLabel, !captionsEnabled, disableClick as () -> Unit, current, 0)
            // With an empty tracks list only the disable entry is shown. Example: captions on and
            // two tracks where only the second has isSelected true; the second shows a check mark
            // and is disabled, while the disable entry and the first track stay clickable.
            for (track in tracks) {
                // Falls back to fallbackLabel, and to an empty string when both are null, so an
                // entry is shown even without any label.
                val label = track.label ?: track.fallbackLabel ?: ""
                // The click handler is built per track in each pass. It selects the track first
                // and only then writes false to showCaptionsSheet, so choosing a track also hides
                // the sheet.
                captionButton(
                    label,
                    (viewModel.captionsEnabled.getValue() as Boolean) && track.isSelected,
                    {
                        onSelect.invoke(track)
                        viewModel.showCaptionsSheet.setValue(false)
                    },
                    current,
                    0
                )
            }
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            current.endNode()
            current.endReplaceableGroup()
            current.endReplaceableGroup()
            // Restart scope as in the other composables, so the list recomposes with the same
            // viewModel and tracks.
            val endRestartGroup = current.endRestartGroup()
            if (endRestartGroup == null) {
                return
            }
            endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
                renderCaptions(viewModel, tracks, nextComposer, changed or 1)
            }
        }

        /**
         * Emits one full-width entry: a button whose content row holds a fixed touch-target
         * square, with a check icon when selected, and the label filling the rest. The button is
         * enabled only when not selected. The caller supplies onClick, which fires only while the
         * entry is enabled.
         */
        @JvmStatic
        fun captionButton(
            label: String,
            selected: Boolean,
            onClick: () -> Unit,
            composer: Composer?,
            changed: Int
        ) {
            val current = composer!!.startRestartGroup(-31121006)
            // Slots: label in 0xe, selected in 0x70, onClick in 0x380. For each slot the caller
            // left at 0, the composer compares the argument with its last value; the lower code
            // (2, 16, 128) means unchanged and the doubled code (4, 32, 256) means changed.
            var dirty = if ((changed and 0xe) == 0) {
                (if (current.changed(label)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (current.changedBoolean(selected)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (current.changed(onClick)) 256 else 128)
            }
            // Worked case: all three unchanged gives 2 + 16 + 128 = 146, and 146 and 0x2db is
            // still 146, so the entry is skipped. Any changed argument or a set force bit breaks
            // the equality and the button is composed again.
            if ((dirty and 0x2db) == 146 && current.skipping()) {
                current.skipToGroupEnd()
            } else {
                val contentPadding = Paddings.paddingValues(0.0f, 0.0f, 3)
                val background = Colors.transparent()
                // Both background colors are transparent and both content colors are palette color
                // 0, so an enabled and a disabled entry look alike; only the check icon marks the
                // selection.
                val disabledBackground = Colors.transparent()
                // A selected entry is shown disabled, with a check mark
                Buttons.button(
                    onClick, null, !selected, null, null, null, null,
                    ButtonStyles.buttonColors(
                        background,
                        current.consume(PaletteLocals.localPalette()).colors[0].color,
                        disabledBackground,
                        current.consume(PaletteLocals.localPalette()).colors[0].color,
                        current,
                        33158,
                        0
                    ),
                    contentPadding,
                    CaptionsSupport.composableLambda(
                        current,
                        -1646925438,
                        { rowScope: RowScope, content: Composer, contentChanged: Int ->
                            val scopeDirty = if ((contentChanged and 0xe) == 0) {
                                contentChanged or (if (content.changed(rowScope)) 4 else 2)
                            } else {
                                contentChanged
                            }
                            // The row lambda compares its RowScope when its slot is 0 and skips
                            // only when scopeDirty and 0x5b equals 18 and the composer allows
                            // skipping.
                            if ((scopeDirty and 0x5b) == 18 && content.skipping()) {
                                content.skipToGroupEnd()
                            } else {
                                // The square is the touch-target size in both directions and is
                                // emitted for every entry, even when no check is drawn, so labels
                                // of selected and unselected entries start at the same offset.
                                val iconModifier = SizeModifiers.width(
                                    SizeModifiers.height(Modifier.Companion, Sizes.touchTarget()),
                                    Sizes.touchTarget()
                                )
                                val iconAlignment = Alignment.Companion.center()
                                content.startReplaceableGroup(733328855)
                                val boxPolicy = Layouts.rememberBoxMeasurePolicy(iconAlignment, false, content, 6)
                                content.startReplaceableGroup(-1323940314)
                                val density = content.consume(UiLocals.localDensity())
                                val layoutDirection = content.consume(UiLocals.localLayoutDirection())
                                val viewConfiguration = content.consume(UiLocals.localViewConfiguration())
                                val nodeFactory = UiNode.Companion.nodeFactory()
                                val boxContent = ModifierMaterializer.materializerOf(iconModifier)
                                if (content.applier() !is UiApplier) {
                                    error("Invalid applier")
                                }
                                content.startNode()
                                if (content.inserting()) {
                                    content.createNode(nodeFactory)
                                } else {
                                    content.useNode()
                                }
                                content.disableReusing()
                                Updater.set(content, boxPolicy, UiNode.Companion.setMeasurePolicy())
                                Updater.set(content, density, UiNode.Companion.setDensity())
                                Updater.set(content, layoutDirection, UiNode.Companion.setLayoutDirection())
                                Updater.set(content, viewConfiguration, UiNode.Companion.setViewConfiguration())
                                content.enableReusing()
                                boxContent.invoke(NodeUpdater(content), content, 0)
                                content.startReplaceableGroup(2058660585)
                                content.startReplaceableGroup(-2137368960)
                                // The extra group wraps the conditional icon, so adding or
                                // removing the check when selected flips stays inside one group
                                // without shifting the slots that follow.
                                content.startReplaceableGroup(1923943920)
                                if (selected) {
                                    IconViews.icon(
                                        CaptionsSupport.painterResource(R.drawable.check, content),
                                        "selected",
                                        null,
                                        0L,
                                        content,
                                        56,
                                        12
                                    )
                                }
                                content.endReplaceableGroup()
                                content.endReplaceableGroup()
                                content.endReplaceableGroup()
                                content.endNode()
                                content.endReplaceableGroup()
                                content.endReplaceableGroup()
                                // Weight 1 with fill true makes the label take all row width left
                                // after the icon square.
                                val labelModifier = with(rowScope) { Modifier.Companion.weight(1.0f, true) }
                                // dirty and 0xe forwards the label's change state from
                                // captionButton's own comparison, so the text can rely on it
                                // instead of comparing label again.
                                TextViews.text(
                                    label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                    false, 0, null, null, content, dirty and 0xe, 0, 65532
                                )
                            }
                        }
                    ),
                    current,
                    dirty shr 6 and 0xe or 0x36006000,
                    106
                )
            }
            // Restart scope reruns the entry with the same label, selected flag and click handler,
            // with the force bit set.
            val endRestartGroup = current.endRestartGroup()
            if (endRestartGroup == null) {
                return
            }
            endRestartGroup.updateScope { nextComposer: Composer, _: Int ->
                captionButton(label, selected, onClick, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Once true, drainQueue runs tasks even while paused. finish sets it, and nothing shown here
     * resets it.
     */
    @JvmField
    var finished: Boolean = false

    /**
     * Set for the whole span of a drain, so a drainQueue call made from inside a running task
     * returns at once. The outer loop then runs any tasks that task added.
     */
    private var isDispatching: Boolean = false

    @JvmField
    val queue: Queue<Runnable> = ArrayDeque()

    /**
     * Starts true, so tasks only pile up until paused is cleared or finish is called. Clearing the
     * field by itself does not run anything; queued tasks wait for the next drainQueue call.
     */
    @JvmField
    var paused: Boolean = true

    /** Runs queued tasks while not paused, or at any time once finished; nested calls return at once. */
    fun drainQueue() {
        if (!this.isDispatching) {
            try {
                // The flag is set inside try so the finally below clears it however the loop ends,
                // including when a task throws.
                this.isDispatching = true
                while (true) {
                    // Checked before every task, so pausing from inside a task stops the drain
                    // after that task; the tasks left stay queued for a later call.
                    if (this.queue.isEmpty() || (!this.finished && this.paused)) {
                        return
                    }
                    // poll cannot see an empty queue here because emptiness was just checked, so
                    // the null-safe call only guards the nullable return type.
                    val runnable = this.queue.poll()
                    // An exception from run leaves the loop, clears isDispatching in finally and
                    // propagates to the caller; tasks still queued stay for a later drain.
                    runnable?.run()
                }
            } finally {
                // Without this reset, every later drainQueue call would return at once and the
                // queue would never run again.
                this.isDispatching = false
            }
        }
    }

    /**
     * Sets finished before draining, so the drain ignores paused and runs every queued task,
     * including any added by those tasks.
     */
    fun finish() {
        this.finished = true
        this.drainQueue()
    }
}
