package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch
import shared.Alignment
import shared.AppCompositionLocals
import shared.Applier
import shared.Arrangement
import shared.BackgroundKt
import shared.BlockedUserViewModel
import shared.ButtonDefaults
import shared.ButtonKt
import o.Color
import shared.ColumnKt
import shared.ComposableLambda
import shared.ComposeFunctions
import shared.ComposeUiNode
import shared.ComposeView
import o.Composer
import shared.CompositionLocals
import shared.Dp
import shared.FontWeight
import shared.ImageKt
import shared.LayoutMaterializer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import shared.Modifier
import shared.PaddingKt
import shared.PaddingMeasure
import shared.RectangleShapeKt
import shared.ScreenContainerKt
import shared.SizeModifiers
import shared.TextAlign
import shared.TextKt
import shared.TextOverflow
import shared.TextUnits
import shared.Updater
import o.UploadRequest
import o.ViewCompositionStrategy
import o.ViewModelLazyFactory

class BlockedUserFragment : CoreFragment() {

    /**
     * The factory receives the fragment arguments, which is where the view model gets the user to
     * unblock.
     */
    internal val viewModel: BlockedUserViewModel by ViewModelLazyFactory.Companion.create(
        this,
        BlockedUserViewModel::class,
        BlockedUserFragmentSpecialInlinedViewModelsDefaultClosure2(
            BlockedUserFragmentSpecialInlinedViewModelsDefaultClosure(this)
        ),
        { BlockedUserViewModel.ViewModelFactory(this, arguments) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // The composition is disposed with the fragment's view tree lifecycle, so it is rebuilt
        // when the view is recreated while the fragment instance survives.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE)
        val content = ComposableLambda(1716375099, true)
        content.update { composer: Composer, changed: Int ->
            if (changed and 0xb == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val isDarkMode = composer.consume(AppCompositionLocals.getLocalContrastModeHelper()).appearance ==
                    ContrastModeHelper.Appearance.Dark
                ScreenContainerKt.ScreenContainer(
                    null,
                    null,
                    null,
                    ComposeFunctions.composableLambda(
                        composer,
                        269970407,
                        BlockedUserFragmentOnCreateViewClosure1x1x1(isDarkMode, this, composeView)
                    ),
                    composer,
                    3072,
                    7
                )
            }
        }
        composeView.setContent(content)
        return composeView
    }

    fun BlockedUserContent(viewModel: BlockedUserViewModel, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1260865552)
        val contrastColors = restartComposer.consume(AppCompositionLocals.getLocalContrastColors())
        val isDarkMode = restartComposer.consume(AppCompositionLocals.getLocalContrastModeHelper()).appearance ==
            ContrastModeHelper.Appearance.Dark
        val translations = restartComposer.consume(AppCompositionLocals.getLocalTranslations())
        val fullSize = SizeModifiers.fillMaxSize(Modifier.Companion)
        val columnModifier = BackgroundKt.background(
            fullSize,
            contrastColors.getColor(Color.getWhite(), ContrastModeColor.Background3, false),
            RectangleShapeKt.getRectangleShape()
        )
        val horizontalAlignment = Alignment.Companion.getCenterHorizontally()

        // Column layout node
        restartComposer.startReplaceableGroup(-483455358)
        val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.getTop(), horizontalAlignment, restartComposer, 48)
        restartComposer.startReplaceableGroup(-1323940314)
        val density = restartComposer.consume(CompositionLocals.getLocalDensity())
        val layoutDirection = restartComposer.consume(CompositionLocals.getLocalLayoutDirection())
        val viewConfiguration = restartComposer.consume(CompositionLocals.getLocalViewConfiguration())
        val nodeFactory = ComposeUiNode.Companion.getConstructor()
        val skippableUpdate = LayoutMaterializer.materializerOf(columnModifier)
        // Layout nodes can only be emitted under the UI applier. Any other applier fails here
        // before a node is created.
        if (restartComposer.getApplier() !is Applier) {
            throw IllegalStateException("Invalid applier")
        }
        restartComposer.startReusableNode()
        // On first composition the node is built from the factory. On recomposition the existing
        // node is reused, and only the Updater calls below push changed values.
        if (restartComposer.isInserting()) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        // Reusing stays off while the measure policy and locals are written, so a reused node
        // always gets these values set again.
        restartComposer.disableReusing()
        Updater.set(restartComposer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy())
        Updater.set(restartComposer, density, ComposeUiNode.Companion.getSetDensity())
        Updater.set(restartComposer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection())
        Updater.set(restartComposer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration())
        restartComposer.enableReusing()
        skippableUpdate.invoke(PaddingMeasure(restartComposer), restartComposer, 0)
        restartComposer.startReplaceableGroup(2058660585)
        restartComposer.startReplaceableGroup(-1163856341)

        val iconModifier = SizeModifiers.size(
            PaddingKt.padding(Modifier.Companion, 0.0f, Dp.of(63.0f), 0.0f, 0.0f, 13),
            Dp.of(32.0f)
        )
        ImageKt.Image(
            ComposeFunctions.painterResource(R.drawable.ic_blocked_user, restartComposer),
            "blocked user icon",
            iconModifier,
            null,
            null,
            0.0f,
            null,
            restartComposer,
            440,
            120
        )

        val titleModifier = PaddingKt.padding(Modifier.Companion, Dp.of(57.0f), Dp.of(16.0f), Dp.of(57.0f), 0.0f, 8)
        val title = translations.getString("block_user.blocked_screen.title")
        // 14sp packed as a text unit
        val titleFontSize = TextUnits.fromRaw(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
        val titleWeight = FontWeight.getBold()
        // The title switches between white and black with the contrast mode. The message uses one
        // fixed color in both modes.
        val titleColor = if (isDarkMode) {
            Color.getWhite()
        } else {
            Color.getBlack()
        }
        TextKt.Text(
            title, titleModifier, titleColor, titleFontSize, null, titleWeight, null, 0L, null, null, 0L,
            TextOverflow.getEllipsis(), false, 0, null, null, restartComposer, 199728, 48, 63440
        )

        val messageModifier = PaddingKt.padding(Modifier.Companion, Dp.of(57.0f), 0.0f, Dp.of(57.0f), Dp.of(16.0f), 2)
        val message = translations.getString("block_user.blocked_screen.message")
        val messageFontSize = TextUnits.fromRaw(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
        val messageAlign = TextAlign.getCenter()
        TextKt.Text(
            message, messageModifier, Color.box((4286414978L and 0xffffffffL) shl 32), messageFontSize,
            null, null, null, 0L, null, TextAlign.box(messageAlign), 0L, 0, false, 0, null, null,
            restartComposer, 3504, 0, 65008
        )

        val buttonModifier = PaddingKt.padding(Modifier.Companion, 0.0f, 0.0f, 0.0f, Dp.of(63.0f), 7)
        val themeHelper = this.themeHelper
        val buttonColors = ButtonDefaults.buttonColors(
            Color.box(
                themeHelper.parseColor(
                    themeHelper.getThemeConfig().getDefault().path("navigation_bar").path("background_color").asText(),
                    -1
                ).toLong() shl 32
            ),
            Color.box(this.themeHelper.getButtonTextColor().toLong() shl 32),
            0L,
            0L,
            restartComposer,
            32768,
            12
        )
        ButtonKt.Button(
            { unblockUser(viewModel) },
            buttonModifier,
            false,
            null,
            null,
            null,
            null,
            buttonColors,
            null,
            ComposeFunctions.composableLambda(
                restartComposer,
                413191242,
                BlockedUserFragmentBlockedUserContentClosure1x2(translations, this)
            ),
            restartComposer,
            805306416,
            380
        )

        // These ends must mirror the starts in reverse: the two inner replaceable groups, then the
        // Column node, then the groups opened at -1323940314 and -483455358, then the restart
        // group. A mismatch corrupts the slot table.
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        restartComposer.endNode()
        restartComposer.endReplaceableGroup()
        restartComposer.endReplaceableGroup()
        // endRestartGroup returns null when nothing in this scope can trigger recomposition.
        // Otherwise the scope re-runs this function with bit 0 of changed set.
        restartComposer.endRestartGroup()?.let {
            it.updateScope { nextComposer: Composer, _: Int -> BlockedUserContent(viewModel, nextComposer, changed or 1) }
        }
    }

    private fun unblockUser(viewModel: BlockedUserViewModel) {
        // With no attached activity, the click shows no dialog and does nothing.
        activity?.let {
            MaterialAlertDialogBuilder(it).apply {
                setTitle(trHelper.getString("block_user.unblock_modal.title"))
                setMessage(trHelper.getString("block_user.unblock_modal.message"))
                setPositiveButton(trHelper.getString("block_user.unblock_modal.button_confirm")) { _, _ ->
                    val userId = viewModel.userId
                    // A null userId sends no request, but the screen still closes.
                    if (userId != null) {
                        val repository = viewModel.repository
                        val appEIDPID = repository.event.appEIDPID
                        // While the repository reports itself unavailable, the request is dropped
                        // and never retried here, yet the screen still navigates up as if the
                        // unblock succeeded.
                        if (repository.availability.isAvailable()) {
                            // The upload runs on the repository's scope, not the fragment's, so
                            // leaving the screen right after does not cancel it.
                            repository.scope.launch(block = UploadRequest(repository, appEIDPID, userId))
                        }
                    }
                    NavHostFragment.findNavController(this@BlockedUserFragment).navigateUp()
                }
                setNegativeButton(trHelper.getString("block_user.unblock_modal.button_cancel")) { _, _ ->
                    // Cancel does nothing
                }
                create().show()
            }
        }
    }
}
