/*
 * Renders a live-stream player screen in Jetpack Compose by calling the Composer directly, with
 * explicit groups and bit-packed change flags, and builds navigation pop-up options from instance
 * fields. PlayerBox is the entry point. It draws a dark box and picks one main child: a stream
 * placeholder, the third-party notice from ThirdPartyView, or PlayerView, which hosts a remembered
 * CustomPlayerView. It can add an open-externally button and, in full-screen, a bottom Q&A card
 * whose expand toggle first checks a table cached in static fields. Every start call must be
 * matched by its end call in reverse order, and each composable registers a restart scope that
 * calls itself again with the same arguments. build() turns the instance fields into NavOptions.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package app

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.Composer as ComposeContext
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.node.ComposeUiNode as UiNode
import androidx.navigation.NavOptions as NavigationOptions
import coil.request.ImageRequest as ImageRequests
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import o.ClassResolver
import o.Localizer
import o.PaddingMeasure
import o.PanelCallbacks
import o.asComposable

class PlayerComposables {
    companion object {
        /**
         * Byte table read by decodeTypeName. The starting position and the length of each read
         * come from the keys the caller passes.
         */
        private val typeTable = byteArrayOf()
        private const val typeSeed = 216
        /**
         * Byte table read by decodeFieldName. The expand toggle also indexes it directly to form
         * the keys it passes to decodeFieldName.
         */
        private val fieldTable = byteArrayOf()
        private const val fieldSeed = 64

        /**
         * Returns one CustomPlayerView per call site. The first composition builds it from the
         * current local Context and stores it in the slot table, and later compositions read the
         * same instance back, so the native view outlives recomposition. Both replaceable groups
         * must close in reverse order of opening.
         */
        private fun rememberCustomPlayerView(composer: ComposeContext): CustomPlayerView {
            composer.startReplaceableGroup(1548072347)
            val context = composer.consume(ContextLocals.localContext()) as Context
            composer.startReplaceableGroup(-492369756)
            var remembered = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, so the view is constructed
            // only the first time this group is composed.
            if (remembered === ComposeContext.Empty) {
                remembered = CustomPlayerView(context)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val playerView = remembered as CustomPlayerView
            composer.endReplaceableGroup()
            return playerView
        }

        /**
         * Hosts the remembered CustomPlayerView through an AndroidView. The factory and update
         * lambdas both push the subtitle and extra-button settings from uiState, and the update
         * lambda also loads the stream again on every run. A disposable effect keyed on the same
         * view attaches the controller and listener and hands back a release object for when the
         * effect is disposed.
         */
        @JvmStatic
        fun PlayerView(
            modifier: UiModifier,
            viewState: PlayerScreenModel.ViewState,
            uiState: PlayerUiState,
            onFullScreenChange: (Boolean) -> Unit,
            onNavigateBack: () -> Unit,
            onClose: () -> Unit,
            parentComposer: ComposeContext,
            changed: Int
        ) {
            // Restart group whose matching endRestartGroup at the bottom registers how to run this
            // function again.
            val composer = parentComposer.startRestartGroup(359247557)
            val playerView = rememberCustomPlayerView(composer)
            // The arguments are factory, modifier, update lambda, composer, change flags and
            // default mask. (changed shl 3) and 0x70 moves PlayerView's modifier bits (slot 0,
            // bits 1-3) into slot 1, where androidView takes its modifier; for example changed = 4
            // becomes 32.
            NativeViews.androidView(
                { _: Context ->
                    playerView.setShowSubtitles(uiState.showSubtitles.current() as Boolean)
                    // Visibility codes 0 and 8 are View.VISIBLE and View.GONE, so a hidden button
                    // takes no layout space. The view may have no extra button, which is why the
                    // null check is there.
                    val showButton = uiState.showExtraButton.current() as Boolean
                    val button = playerView.extraButton
                    if (button != null) {
                        button.setVisibility(if (showButton) 0 else 8)
                    }
                    // The factory ignores its Context argument and returns the already remembered
                    // view rather than creating a new one.
                    playerView
                },
                modifier,
                { view: CustomPlayerView ->
                    val controller = UiHelpers.playerController()
                    // Each run of the update lambda loads viewState.streamSource with
                    // viewState.streamConfig into the controller from UiHelpers, then reapplies
                    // the same two view settings as the factory.
                    StreamPlayer.load(controller, viewState.streamSource, null, viewState.streamConfig, 2, null)
                    view.setShowSubtitles(uiState.showSubtitles.current() as Boolean)
                    val showButton = uiState.showExtraButton.current() as Boolean
                    val button = view.extraButton
                    if (button != null) {
                        button.setVisibility(if (showButton) 0 else 8)
                    }
                    Unit
                },
                composer,
                (changed shl 3) and 0x70,
                0
            )
            // Keyed on playerView, which is remembered, so this setup is tied to the lifetime of
            // that one view instance. The controller and listener are attached before the stream
            // loads, and autoplay is switched on only when uiState says playback is not paused.
            // The PlayerViewRelease built from the view is the effect's result.
            Effects.disposableEffect(playerView, { _: DisposableEffectScope ->
                playerView.setController(UiHelpers.playerController())
                playerView.setListener(PanelCallbacks(onFullScreenChange, onNavigateBack, onClose))
                val controller = UiHelpers.playerController()
                StreamPlayer.load(controller, viewState.streamSource, null, viewState.streamConfig, 2, null)
                if (!(uiState.isPaused.current() as Boolean)) {
                    controller.setAutoPlay(true)
                }
                PlayerViewRelease(playerView)
            }, composer, 8)
            // When a restart scope is returned, it calls PlayerView again with the captured
            // arguments and with bit 0 of changed set.
            composer.endRestartGroup()?.updateScope { restartComposer: ComposeContext, _: Int ->
                PlayerView(modifier, viewState, uiState, onFullScreenChange, onNavigateBack, onClose, restartComposer, changed or 1)
            }
        }

        /**
         * Shows a centered column with a translated title and a full-width rounded button that
         * calls onContinue. PlayerBox uses it for third-party streams that cannot be opened
         * externally. The body is skipped when neither parameter changed and the composer allows
         * skipping.
         */
        @JvmStatic
        fun ThirdPartyView(modifier: UiModifier, onContinue: (() -> Unit)?, parentComposer: ComposeContext, changed: Int) {
            val composer = parentComposer.startRestartGroup(2087860924)
            // dirty packs three bits per parameter above bit 0: bits 1-3 for modifier and bits 4-6
            // for onContinue. Where the caller left a slot at zero, the composer is asked and
            // stores 4 for changed or 2 for unchanged, which become 32 or 16 in the second slot.
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(onContinue)) 32 else 16)
            }
            // 0x5b keeps bit 0 and bits 1, 3, 4 and 6, so the masked value equals 18 only when
            // both slots hold the unchanged codes 2 and 16 and bit 0 is clear. Example: a changed
            // modifier gives dirty = 4 or 16 = 20, which masks to 16, so the body runs.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The translator is read once from a composition local before the layout starts,
                // so the title and the button label use the same instance.
                val translator = composer.consume(TranslationLocals.localTranslator()) as Localizer
                val horizontalAlignment = Alignments.Companion.centerHorizontally()
                val verticalArrangement = Arrangements.center()
                // Merges the modifier bits with the constant 0x1b0. After shr 3, the two masks
                // always yield 0x36 = 54: with modifier bits 2, columnFlags is 0x1b2, shifted
                // gives 0x36, and (0x36 and 0xe) or (0x36 and 0x70) = 6 or 0x30 = 0x36.
                val columnFlags = (dirty and 0xe) or 0x1b0
                composer.startReplaceableGroup(-483455358)
                val columnShift = columnFlags shr 3
                val columnPolicy = ColumnPolicies.columnPolicy(verticalArrangement, horizontalAlignment, composer, (columnShift and 0xe) or (columnShift and 0x70))
                // Density, layout direction and view configuration are read from composition
                // locals and written into the new or reused node below, together with the measure
                // policy.
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
                val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                val touchConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as TouchConfiguration
                val nodeFactory = UiNode.Companion.factory()
                val materializer = Materializers.materializerOf(modifier)
                // After shl 3, the modifier bits sit in bits 4-6; shl 9 moves them to bits 13-15,
                // outside 0x1c00. So nodeFlags is 6 for every dirty value, and the materializer
                // receives (6 shr 3) and 0x70 = 0.
                val nodeFlags = ((((columnFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
                // Layout nodes can only be emitted through a UI-node applier; any other applier
                // throws here.
                if (composer.applier() !is NodeApplier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                // On first composition a node is created from the factory; otherwise the existing
                // node is taken with useNode. The four setters run with reusing disabled, then the
                // modifier materializer runs. Each start in this sequence has a matching end
                // further down, in reverse order.
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdates.set(composer, columnPolicy, UiNode.Companion.policySetter())
                NodeUpdates.set(composer, density, UiNode.Companion.densitySetter())
                NodeUpdates.set(composer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
                NodeUpdates.set(composer, touchConfiguration, UiNode.Companion.configurationSetter())
                composer.enableReusing()
                materializer.invoke(PaddingMeasure(composer), composer, (nodeFlags shr 3) and 0x70)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                if (((nodeFlags shr 9) and 0xe and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (((((columnFlags shr 6) and 0x70) or 6) and 0x51) == 16 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        // The title is 17 sp. The packed value holds the float bits of 17.0 in the
                        // low 32 bits and 1 in the high 32 bits, the layout Compose's TextUnit
                        // uses for sp.
                        val title = translator.translate("live-stream.embedded.title")
                        val titleModifier = Paddings.paddingAll(UiModifier.Companion, Dps.of(16.0f))
                        TextViews.text(
                            title, titleModifier, ColorValues.light(),
                            TextSizes.fromPacked(0x100000000L or (java.lang.Float.floatToIntBits(17.0f).toLong() and 0xffffffffL)),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3504, 0, 65520
                        )
                        // The button fills the width, with 16 dp of horizontal padding and no
                        // vertical padding.
                        val buttonModifier = SizeModifiers.fillWidth(Paddings.paddingSymmetric(UiModifier.Companion, Dps.of(16.0f), Dps.of(0.0f)))
                        // A null onContinue becomes an empty lambda, so the button is still given
                        // a click handler.
                        val onClick = onContinue ?: {}
                        val light = ColorValues.light()
                        // Light container color with dark content color. Default mask 12 flags the
                        // third and fourth arguments as defaulted, so their 0L values give way to
                        // the style defaults.
                        val buttonColors = ButtonStyle.colors(light, ColorValues.dark(), 0L, 0L, composer, 32822, 12)
                        // Uses 12 dp rounded corners. The content lambda draws the translated
                        // continue label at 17 sp, and it skips when its flags show no change and
                        // the inner composer allows skipping.
                        Buttons.button(
                            onClick, buttonModifier, false, null, null,
                            RoundShapes.rounded(Dps.of(12.0f)),
                            null, buttonColors, null,
                            UiHelpers.composableLambda(composer, -12025834, { _: RowScope, innerComposer: ComposeContext, flags: Int ->
                                if ((flags and 0x51) == 16 && innerComposer.skipping) {
                                    innerComposer.skipToGroupEnd()
                                } else {
                                    TextViews.text(
                                        translator.translate("live-stream.embedded.continue"),
                                        null, 0L,
                                        TextSizes.fromPacked(0x100000000L or (java.lang.Float.floatToIntBits(17.0f).toLong() and 0xffffffffL)),
                                        null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, innerComposer, 3072, 0, 65526
                                    )
                                }
                                Unit
                            }).asComposable<Function3<RowScope, ComposeContext, Int, Unit>>(),
                            composer, 805306416, 348
                        )
                    }
                }
                // Closes mirror the opens above: the two content groups, then the node, then the
                // layout group, then the column group.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // Registers a restart that calls ThirdPartyView again with bit 0 of changed set. That
            // bit defeats the skip test above, so a restarted call always runs the body.
            composer.endRestartGroup()?.updateScope { restartComposer: ComposeContext, _: Int ->
                ThirdPartyView(modifier, onContinue, restartComposer, changed or 1)
            }
        }

        /**
         * Root of the player screen: a dark rectangle box whose children depend on viewState and
         * uiState. The main slot shows the placeholder, the third-party notice or the live player,
         * in that order of priority. An open-externally button can sit on top, and in full-screen
         * a Q&A card for the current question is aligned to the bottom. Each branch sits in its
         * own keyed replaceable group, so switching branches replaces only that part of the slot
         * table.
         */
        @JvmStatic
        fun PlayerBox(
            modifier: UiModifier,
            viewState: PlayerScreenModel.ViewState,
            uiState: PlayerUiState,
            onFullScreenChange: (Boolean) -> Unit,
            onNavigateBack: () -> Unit,
            onClose: () -> Unit,
            onOpenExternal: () -> Unit,
            onContinue: (() -> Unit)?,
            onQuestionVote: ((String) -> Unit)?,
            parentComposer: ComposeContext,
            changed: Int
        ) {
            val composer = parentComposer.startRestartGroup(-580114088)
            // The palette provides the first entries of the button and button-text color lists for
            // the open-externally button.
            val palette = composer.consume(PaletteLocals.localPalette()) as AppPalette
            val boxModifier = Backgrounds.background(modifier, ColorValues.dark(), Shapes.rectangle())
            composer.startReplaceableGroup(733328855)
            // Children default to the top-start corner; every child below sets its own alignment.
            val boxPolicy = Layouts.rememberBoxPolicy(Alignments.Companion.topStart(), false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val boxDensity = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
            val boxLayoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
            val boxTouchConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as TouchConfiguration
            val boxNodeFactory = UiNode.Companion.factory()
            val boxMaterializer = Materializers.materializerOf(boxModifier)
            if (composer.applier() !is NodeApplier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(boxNodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.set(composer, boxPolicy, UiNode.Companion.policySetter())
            NodeUpdates.set(composer, boxDensity, UiNode.Companion.densitySetter())
            NodeUpdates.set(composer, boxLayoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdates.set(composer, boxTouchConfiguration, UiNode.Companion.configurationSetter())
            composer.enableReusing()
            boxMaterializer.invoke(PaddingMeasure(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // A shared box scope instance is used for the align calls, since no content lambda
            // supplies one here.
            val boxScope = BoxLayoutScopeImpl.shared
            val centeredModifier = boxScope.align(UiModifier.Companion, Alignments.Companion.center())
            // In full-screen or picture-in-picture the player fills the box. Otherwise it spans
            // the width at a 1.77 ratio, so a 360 dp wide box gives a player about 203 dp tall.
            val playerModifier = if (uiState.isFullScreen.current() as Boolean || uiState.isPictureInPicture.current() as Boolean) {
                SizeModifiers.fillSize(centeredModifier)
            } else {
                SizeModifiers.fillWidth(AspectRatios.aspectRatio(centeredModifier, 1.77f))
            }
            // An unavailable stream forces the placeholder whatever uiState says, and the same
            // flag hides the open-externally button further down.
            val showPlaceholder = viewState.isUnavailable || uiState.showPlaceholder.current() as Boolean
            if (showPlaceholder) {
                composer.startReplaceableGroup(603733576)
                // The third argument tells the placeholder whether the stream state is FINISHED.
                StreamPlaceholder.render(playerModifier, viewState.placeholder, LiveStream.State.FINISHED == viewState.streamState, composer, 0)
                composer.endReplaceableGroup()
            } else if (viewState.isThirdParty && !viewState.canOpenExternally) {
                composer.startReplaceableGroup(603733834)
                // onContinue is PlayerBox's slot 7 (bits 22-24). Shifting by 18 and masking with
                // 0x70 moves those bits into ThirdPartyView's slot 1, its onContinue. Slot 0 stays
                // zero, so ThirdPartyView asks the composer about its modifier.
                ThirdPartyView(playerModifier, onContinue, composer, (changed shr 18) and 0x70)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(603733994)
                // Parameters at positions 2 to 5 match PlayerView's positions, so their bits
                // (0x380, 0x1c00, 0xe000, 0x70000) pass through unchanged. Slot 0 is cleared, and
                // slot 1 gets the fixed value 0x40.
                PlayerView(
                    playerModifier, viewState, uiState, onFullScreenChange, onNavigateBack, onClose, composer,
                    (changed and 0x380) or 0x40 or (changed and 0x1c00) or (0xe000 and changed) or (0x70000 and changed)
                )
                composer.endReplaceableGroup()
            }
            // The open-externally button shows only when the stream can be opened externally,
            // playback is not paused, picture-in-picture is off and no placeholder is shown. Its
            // group is opened even when the condition fails, so the slot table keeps the same
            // shape.
            composer.startReplaceableGroup(603734358)
            if (viewState.canOpenExternally
                && !(uiState.isPaused.current() as Boolean)
                && !(uiState.isPictureInPicture.current() as Boolean)
                && !showPlaceholder
            ) {
                val buttonModifier = boxScope.align(UiModifier.Companion, Alignments.Companion.center())
                // onOpenExternal is slot 6 (bits 19-21). Shifting by 18 and masking with 0xe moves
                // it to slot 0, the onClick position of Buttons.button.
                val buttonColors = ButtonStyle.colors(palette.buttonColors.get(0).color, palette.buttonTextColors.get(0).color, 0L, 0L, composer, 32768, 12)
                Buttons.button(
                    onOpenExternal, buttonModifier, false, null, null, null, null, buttonColors, null,
                    PlayerSingletons.externalButtonContent(), composer, ((changed shr 18) and 0xe) or 0x30000000, 380
                )
            }
            composer.endReplaceableGroup()
            // The Q&A card is drawn only in full-screen and only while the Q&A state holds a
            // current question.
            if (uiState.isFullScreen.current() as Boolean) {
                val qnaState = viewState.qnaState
                if (qnaState?.currentQuestion != null) {
                    val translator = composer.consume(TranslationLocals.localTranslator()) as Localizer
                    // questionState wraps a lambda that reads viewState.qnaState.currentQuestion;
                    // the avatar, author name and question text all read the question through it.
                    val questionState = DerivedStates.derived { viewState.qnaState.currentQuestion }
                    val overlayBase: UiModifier
                    // Expanded, the card takes the full width in portrait and 70 percent of it in
                    // landscape; collapsed, it wraps its content.
                    if (uiState.expanded.current() as Boolean) {
                        overlayBase = SizeModifiers.fillWidthFraction(UiModifier.Companion, if (uiState.isPortrait.current() as Boolean) 1.0f else 0.7f)
                    } else {
                        overlayBase = UiModifier.Companion
                    }
                    // Sides get 16 dp. The bottom gets 64 dp when controls are visible in
                    // landscape and 24 dp otherwise. Mask 2 marks the top argument as defaulted.
                    val paddedOverlay = Paddings.paddingWithDefaults(
                        overlayBase,
                        Dps.of(16.0f), 0.0f,
                        Dps.of(16.0f),
                        Dps.of((if (uiState.areControlsVisible.current() as Boolean && !(uiState.isPortrait.current() as Boolean)) 64 else 24).toFloat()),
                        2
                    )
                    // A light card with 8 dp rounded corners, placed at the bottom center of the
                    // box.
                    val cardModifier = Backgrounds.background(paddedOverlay, ColorValues.light(), RoundShapes.rounded(Dps.of(8.0f)))
                    val overlayModifier = ExtraModifiers.wrap(boxScope.align(cardModifier, Alignments.Companion.bottomCenter()))
                    // The column holds the header row and, when expanded, the author row and the
                    // question text. It follows the same node sequence as the box.
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top(), Alignments.Companion.start(), composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val columnDensity = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
                    val columnLayoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                    val columnTouchConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as TouchConfiguration
                    val columnNodeFactory = UiNode.Companion.factory()
                    val columnMaterializer = Materializers.materializerOf(overlayModifier)
                    if (composer.applier() !is NodeApplier<*>) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(columnNodeFactory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    NodeUpdates.set(composer, columnPolicy, UiNode.Companion.policySetter())
                    NodeUpdates.set(composer, columnDensity, UiNode.Companion.densitySetter())
                    NodeUpdates.set(composer, columnLayoutDirection, UiNode.Companion.layoutDirectionSetter())
                    NodeUpdates.set(composer, columnTouchConfiguration, UiNode.Companion.configurationSetter())
                    composer.enableReusing()
                    columnMaterializer.invoke(PaddingMeasure(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1163856341)
                    // The header row holds the answering label, then the spacer and vote button
                    // when expanded, and the expand toggle last. It fills the width only when
                    // expanded.
                    val headerArrangement = Arrangements.spaceBetween()
                    val headerAlignment = Alignments.Companion.centerVertically()
                    val headerModifier: UiModifier
                    if (uiState.expanded.current() as Boolean) {
                        headerModifier = SizeModifiers.fillWidth(UiModifier.Companion)
                    } else {
                        headerModifier = UiModifier.Companion
                    }
                    // Flag value 54 matches the constant column flags worked out in
                    // ThirdPartyView.
                    composer.startReplaceableGroup(693286680)
                    val headerPolicy = RowPolicies.rowPolicy(headerArrangement, headerAlignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val headerDensity = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
                    val headerLayoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                    val headerTouchConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as TouchConfiguration
                    val headerNodeFactory = UiNode.Companion.factory()
                    val headerMaterializer = Materializers.materializerOf(headerModifier)
                    if (composer.applier() !is NodeApplier<*>) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(headerNodeFactory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    NodeUpdates.set(composer, headerPolicy, UiNode.Companion.policySetter())
                    NodeUpdates.set(composer, headerDensity, UiNode.Companion.densitySetter())
                    NodeUpdates.set(composer, headerLayoutDirection, UiNode.Companion.layoutDirectionSetter())
                    NodeUpdates.set(composer, headerTouchConfiguration, UiNode.Companion.configurationSetter())
                    composer.enableReusing()
                    headerMaterializer.invoke(PaddingMeasure(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-678309503)
                    val headerRowScope = RowScopeHolder.instance
                    val answeringLabel = translator.translate("qna.answering_now")
                    val helper = ThemeHelper.Companion.getInstance()
                    // The label color comes from the theme path navigation_bar then
                    // background_color, and parseColor falls back to -1. The ARGB int is shifted
                    // into the upper 32 bits, as Compose stores sRGB colors, so the fallback -1
                    // gives opaque white.
                    val labelColor = ColorValues.fromBits(
                        helper.parseColor(helper.themeConfig().default.path("navigation_bar").path("background_color").asText(), -1).toULong() shl 32
                    )
                    // A bold 12 sp label with 12 dp start and 16 dp end padding. Mask 10 marks top
                    // and bottom as defaulted.
                    val labelSize = TextSizes.fromPacked((java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L)
                    val labelWeight = TextWeight.strong()
                    val labelEnd = Dps.of(16.0f)
                    val labelStart = Dps.of(12.0f)
                    TextViews.text(
                        answeringLabel,
                        Paddings.paddingWithDefaults(UiModifier.Companion, labelStart, 0.0f, labelEnd, 0.0f, 10),
                        labelColor, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0,
                        null, null, composer, 199680, 0, 65488
                    )
                    // The weighted spacer and the vote button exist only when the card is
                    // expanded; the spacer pushes the remaining items to the end.
                    composer.startReplaceableGroup(-913614251)
                    if (uiState.expanded.current() as Boolean) {
                        Layouts.spacer(with(headerRowScope) { UiModifier.Companion.weight(1.0f, true) }, composer, 0)
                        // voted is true when votedIds contains the current question's id.
                        // onQuestionVote is slot 8 (bits 25-27), and shr 15 with mask 0x1c00 moves
                        // it into voteButton's fourth slot.
                        QuestionActions.voteButton(
                            viewState.qnaState.sessionKey,
                            viewState.qnaState.currentQuestion,
                            viewState.qnaState.votedIds.contains(viewState.qnaState.currentQuestion!!.id),
                            onQuestionVote, composer, (changed shr 15) and 0x1c00
                        )
                    }
                    composer.endReplaceableGroup()
                    // The toggle lambda is remembered and built again only when uiState differs
                    // from the previous composition, so the icon button keeps the same instance
                    // otherwise.
                    composer.startReplaceableGroup(1157296644)
                    val uiStateChanged = composer.changed(uiState)
                    var onExpandToggle = composer.rememberedValue()
                    if (uiStateChanged || onExpandToggle === ComposeContext.Empty) {
                        // Computes the flipped expanded value first, then runs the table check,
                        // and writes the flip at the end. If no Context can be obtained, it writes
                        // the flip early instead.
                        onExpandToggle = fun() {
                            val expand = !(uiState.expanded.current() as Boolean)
                            // Reflective state table check that runs before the toggle; a mismatch ends in a failing Toast call.
                            val stateTable: Array<Any?>
                            // refresh is true when the static stamp field holds -1, or when the
                            // stamp plus 1938 is below a fresh clock reading. Example: stamp 5000
                            // with clock 7000 gives 6938 < 7000, so the table is rebuilt.
                            val refresh = try {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val stamp = (ClassResolver.resolve(
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 31,
                                    157 - TextUtils.lastIndexOf("", '0'),
                                    (25431 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
                                ) as Class<*>)
                                    .getField(decodeFieldName(fieldTable[6].toShort(), fieldTable[31].toInt(), (-fieldTable[13]).toByte().toInt()))
                                    .getLong(null)
                                if (stamp == -1L) {
                                    true
                                } else {
                                    // The clock class and method names come from
                                    // PlayerUiState.resolveName; the refresh path repeats the same
                                    // lookups to record the new stamp.
                                    val clockIndex = 127 - KeyEvent.keyCodeFromString("")
                                    val clockNameOut = arrayOfNulls<Any>(1)
                                    PlayerUiState.resolveName(null, clockIndex, byteArrayOf(), null, clockNameOut)
                                    val clockClass = Class.forName(clockNameOut[0] as String)
                                    val clockMethodIndex = 127 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                    val clockMethodOut = arrayOfNulls<Any>(1)
                                    PlayerUiState.resolveName(null, clockMethodIndex, byteArrayOf(), null, clockMethodOut)
                                    stamp + 1938L < clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                                }
                            } catch (e: Exception) {
                                // Any failure while reading the stamp or the clock is replaced by
                                // a RuntimeException with no cause.
                                throw RuntimeException()
                            }
                            // Without a refresh, the table an earlier refresh stored in a static
                            // field is reused as it is.
                            if (!refresh) {
                                val cachedIndex = 31 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val cachedClass = ClassResolver.resolve(
                                    cachedIndex,
                                    158 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                    (25430 - TextUtils.indexOf("", '0', 0)).toChar()
                                ) as Class<*>
                                val table = fieldTable
                                val lengthKey = table[31]
                                val startKey = table[6]
                                stateTable = cachedClass.getField(decodeFieldName(lengthKey.toShort(), startKey.toInt(), (-startKey).toByte().toInt())).get(null) as Array<Any?>
                            } else {
                                // On the refresh path, a Context comes from a reflective static
                                // getter and is narrowed to its application context.
                                val contextIndex = View.getDefaultSize(0, 0) + 127
                                val contextNameOut = arrayOfNulls<Any>(1)
                                PlayerUiState.resolveName(null, contextIndex, byteArrayOf(), null, contextNameOut)
                                val contextClass = Class.forName(contextNameOut[0] as String)
                                val getterIndex = (ViewConfiguration.getTapTimeout() shr 16) + 127
                                val getterNameOut = arrayOfNulls<Any>(1)
                                PlayerUiState.resolveName(null, getterIndex, byteArrayOf(), null, getterNameOut)
                                var context = contextClass.getMethod(getterNameOut[0] as String).invoke(null) as Context?
                                if (context != null) {
                                    context = context.applicationContext
                                }
                                // With no Context, the toggle still flips expanded and returns,
                                // skipping the table check.
                                if (context == null) {
                                    uiState.expanded.update(expand)
                                    return
                                }
                                // A reflective call on uiState yields an int code. Together with
                                // the Context and the constant 4, that code goes to a
                                // three-argument static method that returns the new table.
                                val stateCode = try {
                                    val args = arrayOf<Any?>(uiState)
                                    val classKey = PlayerUiState.nameTable[25]
                                    val classKey1 = (-PlayerUiState.nameTable[32]).toByte()
                                    val classKey2 = PlayerUiState.nameTable[9]
                                    val classNameOut = arrayOfNulls<Any>(1)
                                    PlayerUiState.resolveTypeName(classKey, classKey1, classKey2, classNameOut)
                                    val codeClass = Class.forName(classNameOut[0] as String)
                                    val methodKey = (-PlayerUiState.nameTable[31]).toByte()
                                    val methodKey1 = PlayerUiState.nameTable[9]
                                    val methodNameOut = arrayOfNulls<Any>(1)
                                    PlayerUiState.resolveTypeName(methodKey, (methodKey.toInt() and 0x38).toByte(), methodKey1, methodNameOut)
                                    codeClass.getMethod(methodNameOut[0] as String, Any::class.java).invoke(null, *args) as Int
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                stateTable = try {
                                    val args = arrayOfNulls<Any>(3)
                                    args[2] = 4
                                    args[1] = stateCode
                                    args[0] = context
                                    val classKey = typeTable[12]
                                    val targetClass = Class.forName(decodeTypeName(classKey.toShort(), classKey, classKey.toShort()))
                                    val methodKey = typeTable[11]
                                    val methodName = decodeTypeName(methodKey.toShort(), methodKey, methodKey.toShort())
                                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                                    val typeKey = PlayerUiState.nameTable[25]
                                    val typeNameOut = arrayOfNulls<Any>(1)
                                    PlayerUiState.resolveTypeName(37, typeKey, typeKey, typeNameOut)
                                    parameterTypes[0] = Class.forName(typeNameOut[0] as String)
                                    parameterTypes[1] = Int::class.javaPrimitiveType
                                    parameterTypes[2] = Int::class.javaPrimitiveType
                                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                // The new table and the current clock reading are both written to
                                // static fields, so a later toggle within the interval takes the
                                // reuse path.
                                val holderClass = ClassResolver.resolve(
                                    31 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                    TextUtils.indexOf("", "") + 158,
                                    (25431 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                                ) as Class<*>
                                val table = fieldTable
                                val lengthKey = table[31]
                                val startKey = table[6]
                                holderClass.getField(decodeFieldName(lengthKey.toShort(), startKey.toInt(), (-startKey).toByte().toInt())).set(null, stateTable)
                                val now = try {
                                    val clockIndex = ExpandableListView.getPackedPositionGroup(0L) + 127
                                    val clockNameOut = arrayOfNulls<Any>(1)
                                    PlayerUiState.resolveName(null, clockIndex, byteArrayOf(), null, clockNameOut)
                                    val clockClass = Class.forName(clockNameOut[0] as String)
                                    val clockMethodIndex = TextUtils.getOffsetBefore("", 0) + 127
                                    val clockMethodOut = arrayOfNulls<Any>(1)
                                    PlayerUiState.resolveName(null, clockMethodIndex, byteArrayOf(), null, clockMethodOut)
                                    clockClass.getDeclaredMethod(clockMethodOut[0] as String).invoke(null) as Long
                                } catch (e: Exception) {
                                    throw RuntimeException()
                                }
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val stampClass = ClassResolver.resolve(
                                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 30,
                                    159 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                                    ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 25431).toChar()
                                ) as Class<*>
                                val stampTable = fieldTable
                                stampClass.getField(decodeFieldName(stampTable[6].toShort(), stampTable[31].toInt(), (-stampTable[13]).toByte().toInt())).set(null, now)
                            }
                            // Compares the first ints of the table's two leading IntArray entries;
                            // when they are equal, control goes straight to the flip.
                            val expected = (stateTable[1] as IntArray)[0]
                            val actual = (stateTable[0] as IntArray)[0]
                            if (actual != expected) {
                                // On a mismatch, the table is passed to two reflective static
                                // methods and their results are collected in a list.
                                val results = ArrayList<Any?>()
                                val first = try {
                                    val args = arrayOf<Any?>(stateTable)
                                    val typeIndex = KeyEvent.keyCodeFromString("") + 33
                                    val position = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1692
                                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                    (ClassResolver.resolve(
                                        typeIndex, position,
                                        ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 10651).toChar()
                                    ) as Class<*>)
                                        .getMethod("write", Array<Any>::class.java).invoke(null, *args)
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                results.add(first)
                                val second = try {
                                    val args = arrayOf<Any?>(stateTable)
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    (ClassResolver.resolve(
                                        34 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1692,
                                        (TextUtils.getCapsMode("", 0, 0) + 10652).toChar()
                                    ) as Class<*>)
                                        .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                results.add(second)
                                val markers = IntArray(actual)
                                val last = actual - 1
                                markers[last] = 1
                                Toast.makeText(null, markers[actual * last % 2 - 1], 1).show()
                            }
                            uiState.expanded.update(expand)
                        }
                        // Stored in the slot, so later compositions reuse this lambda until
                        // uiState changes.
                        composer.updateRememberedValue(onExpandToggle)
                    }
                    composer.endReplaceableGroup()
                    // The expand toggle is a chevron icon, turned 180 degrees while expanded and
                    // tinted with a fixed opaque color. Its content skips when the flags show no
                    // change and the composer allows skipping.
                    IconButtons.iconButton(
                        onExpandToggle as () -> Unit, null, false, null,
                        UiHelpers.composableLambda(composer, 1220196841, { innerComposer: ComposeContext, flags: Int ->
                            if ((flags and 0xb) == 2 && innerComposer.skipping) {
                                innerComposer.skipToGroupEnd()
                            } else {
                                val chevron = UiHelpers.loadPainter(com.pspdfkit.R.drawable.pspdf__ic_chevron_up, innerComposer)
                                val tint = ColorValues.fromBits((4286414978uL and 0xffffffffuL) shl 32)
                                IconViews.icon(
                                    chevron, "expand",
                                    UiHelpers.rotated(UiModifier.Companion, if (uiState.expanded.current() as Boolean) 180.0f else 0.0f),
                                    tint, innerComposer, 3128, 0
                                )
                            }
                            Unit
                        }) as (ComposeContext, Int) -> Unit,
                        composer, 24576, 14
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The expanded body is the author row followed by the question text.
                    if (uiState.expanded.current() as Boolean) {
                        val authorAlignment = Alignments.Companion.centerVertically()
                        val authorModifier = Paddings.paddingSymmetric(UiModifier.Companion, Dps.of(12.0f), Dps.of(0.0f))
                        composer.startReplaceableGroup(693286680)
                        val authorPolicy = RowPolicies.rowPolicy(Arrangements.start(), authorAlignment, composer, 48)
                        composer.startReplaceableGroup(-1323940314)
                        val authorDensity = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
                        val authorLayoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                        val authorTouchConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as TouchConfiguration
                        val authorNodeFactory = UiNode.Companion.factory()
                        val authorMaterializer = Materializers.materializerOf(authorModifier)
                        if (composer.applier() !is NodeApplier<*>) {
                            throw IllegalStateException("Invalid applier")
                        }
                        composer.startReusableNode()
                        if (composer.isInserting()) {
                            composer.createNode(authorNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        composer.disableReusing()
                        NodeUpdates.set(composer, authorPolicy, UiNode.Companion.policySetter())
                        NodeUpdates.set(composer, authorDensity, UiNode.Companion.densitySetter())
                        NodeUpdates.set(composer, authorLayoutDirection, UiNode.Companion.layoutDirectionSetter())
                        NodeUpdates.set(composer, authorTouchConfiguration, UiNode.Companion.configurationSetter())
                        composer.enableReusing()
                        authorMaterializer.invoke(PaddingMeasure(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-678309503)
                        val authorRowScope = RowScopeHolder.instance
                        val avatarSize = SizeModifiers.sized(UiModifier.Companion, Dps.of(32.0f))
                        val avatarModifier = with(authorRowScope) { avatarSize.align(Alignments.Companion.centerVertically()) }
                        // A question without a pid shows the avatar from qnaState.avatarUrl,
                        // loaded with fill scaling and clipped to a circle. A question with a pid
                        // shows a generated bitmap instead.
                        if ((questionState.current() as Question).pid == null) {
                            composer.startReplaceableGroup(-913612636)
                            val circle = RoundShapes.circle()
                            val clippedAvatar = LayerModifiers.layer(avatarModifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, circle, true, null, 0L, 0L, 59391)
                            val avatarUrl = viewState.qnaState.avatarUrl
                            composer.startReplaceableGroup(309201794)
                            val context = composer.consume(ContextLocals.localContext()) as Context
                            val requestBuilder = ImageRequests.Builder(context)
                            requestBuilder.data = avatarUrl
                            requestBuilder.scale = coil.size.Scale.FILL
                            val avatarPainter = UiHelpers.rememberImagePainter(requestBuilder.build(), composer)
                            composer.endReplaceableGroup()
                            Images.image(avatarPainter, "", clippedAvatar, null, null, 0.0f, null, composer, 48, 120)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-913612162)
                            composer.startReplaceableGroup(-492369756)
                            var avatarImage = composer.rememberedValue()
                            // The bitmap is made only on the first composition of this slot. The
                            // drawable for the question is drawn at 32 dp, converted with the
                            // system display density; for example density 2.75 gives 88 by 88
                            // pixels.
                            if (avatarImage === ComposeContext.Empty) {
                                val bitmap = UiHelpers.drawableToBitmap(
                                    AvatarDrawables.forQuestion(questionState.current() as Question),
                                    (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                                    (Resources.getSystem().displayMetrics.density * 32.0f).toInt(), null, 4
                                )
                                avatarImage = CoreTextInlineChildrenClosure2(bitmap)
                                composer.updateRememberedValue(avatarImage)
                            }
                            composer.endReplaceableGroup()
                            Images.bitmapImage(avatarImage as BitmapImage, "", avatarModifier, composer, 56)
                            composer.endReplaceableGroup()
                        }
                        // A null participant is shown as the translated anonymous label.
                        val participant = (questionState.current() as Question).participant
                        val authorName = if (participant == null) translator.translate("qna.input.anonymous") else participant
                        val authorSize = TextSizes.fromPacked((java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL) or 0x100000000L)
                        val authorWeight = TextWeight.strong()
                        val authorColor = ColorValues.fromBits((4279769370uL and 0xffffffffuL) shl 32)
                        TextViews.text(
                            authorName,
                            Paddings.paddingSymmetric(UiModifier.Companion, Dps.of(4.0f), Dps.of(0.0f)),
                            authorColor, authorSize, null, authorWeight, null, 0L, null, null, 0L, 0, false, 0,
                            null, null, composer, 200112, 0, 65488
                        )
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // The question text is 14 sp and full width, with 12 dp padding on the
                        // start, end and bottom and 8 dp on top.
                        val questionSize = TextSizes.fromPacked((java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL) or 0x100000000L)
                        val questionWeight = TextWeight.plain()
                        val questionBase = SizeModifiers.fillWidth(UiModifier.Companion)
                        val questionTop = Dps.of(8.0f)
                        val questionModifier = Paddings.paddingEach(questionBase, Dps.of(12.0f), questionTop, Dps.of(12.0f), Dps.of(12.0f))
                        TextViews.text(
                            (questionState.current() as Question).question, questionModifier,
                            ColorValues.fromBits((4279769370uL and 0xffffffffuL) shl 32),
                            questionSize, null, questionWeight, null, 0L, null, null, 0L, 0, false, 0, null,
                            null, composer, 200064, 0, 65488
                        )
                    }
                    // These closes finish the Q&A column; the five closes after the branch finish
                    // the box opened at the top.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Registers a restart that calls PlayerBox again with all the captured arguments and
            // bit 0 of changed set.
            composer.endRestartGroup()?.updateScope { restartComposer: ComposeContext, _: Int ->
                PlayerBox(
                    modifier, viewState, uiState, onFullScreenChange, onNavigateBack, onClose, onOpenExternal,
                    onContinue, onQuestionVote, restartComposer, changed or 1
                )
            }
        }

        /**
         * Builds a string from fieldTable. The length is lengthKey * 27 + 4, the first byte is
         * startKey * 49 + 65, and each later byte adds the next table entry plus 2; lengthKey 1
         * gives 31 bytes. Each value keeps only its low 8 bits, and String(bytes, 0) maps each
         * byte to a char from 0 to 255.
         */
        private fun decodeFieldName(lengthKey: Short, startKey: Int, indexKey: Int): String {
            val length = lengthKey * 27 + 4
            var index = indexKey + 4
            val table = fieldTable
            var value = startKey * 49 + 65
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                position = 0
                value = index + last + 2
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                index++
                if (position == last) {
                    return java.lang.String(out, 0).toString()
                }
                position++
                value = value + table[index] + 2
            }
        }

        /**
         * Builds a string from typeTable. The length is 31 - lengthKey * 3, the first byte is
         * startKey * 46 + 65, reading starts at 31 - indexKey * 27, and each step adds the entry
         * minus 4. For example lengthKey 2 gives 25 bytes, and bytes become chars in the same way
         * as in decodeFieldName.
         */
        private fun decodeTypeName(startKey: Short, lengthKey: Byte, indexKey: Short): String {
            val table = typeTable
            var index = 31 - indexKey * 27
            var value = startKey * 46 + 65
            val length = 31 - lengthKey * 3
            val out = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                val sum = value + index
                index++
                value = sum - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return java.lang.String(out, 0).toString()
                }
                position++
                val step = table[index]
                index++
                value = value + step - 4
            }
        }
    }

    /**
     * Pop-up target given by route. When it is non-null, build() uses it instead of destinationId.
     */
    @JvmField
    var route: String? = null

    /**
     * Passed to setLaunchSingleTop on every build.
     */
    @JvmField
    var singleTop = false

    /**
     * Applied to whichever pop-up target build() chooses.
     */
    @JvmField
    var inclusive = false

    /**
     * Applied, like inclusive, to whichever pop-up target build() chooses.
     */
    @JvmField
    var saveState = false

    /**
     * One builder shared by all build() calls; each call sets its options again before building.
     */
    @JvmField
    val optionsBuilder = NavigationOptions.Builder()

    /**
     * Pop-up destination id, used only when route is null; it starts at -1.
     */
    @JvmField
    var destinationId = -1

    /**
     * Writes launchSingleTop and restoreState = false into the shared builder, then pops up to
     * route when it is set, or else to destinationId, with the same inclusive and saveState flags.
     * For example, route null, destinationId 7 and inclusive true give setPopUpTo(7, true,
     * saveState).
     */
    fun build(): NavigationOptions {
        val builder = optionsBuilder
        builder.setLaunchSingleTop(singleTop)
        builder.setRestoreState(false)
        val target = route
        if (target != null) {
            val inclusiveValue = inclusive
            val saveStateValue = saveState
            builder.setPopUpTo(target, inclusiveValue, saveStateValue)
        } else {
            val targetId = destinationId
            val inclusiveValue = inclusive
            val saveStateValue = saveState
            builder.setPopUpTo(targetId, inclusiveValue, saveStateValue)
        }
        return builder.build()
    }
}
