@file:JvmName("OfflineBannerKt")

package o

import com.vattenfall.prirero.R
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun OfflineBanner(composer: UiComposer, changed: Int) {
    val currentComposer = composer.startRestartGroup(543968529)
    // Skips recomposition only when no parameter changed and the composer allows skipping;
    // otherwise the whole banner is emitted again.
    if (changed == 0 && currentComposer.getSkipping()) {
        currentComposer.skipToGroupEnd()
    } else {
        val tracer = TraceSettings.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            Intrinsics.checkNotNullParameter("com.prirero.android.offline.OfflineBanner (OfflineBanner.kt:23)", "")
        }
        val instance = OfflineServices.offlineController()
        val collectAsState = ComposeHelpers.collectAsState(instance.connectivityFlow() as Flow<ConnectivityStatus>, ConnectivityStatus.Initial, null, currentComposer, 56, 2)
        // Remembered check whether the collected connectivity status is online
        currentComposer.startReplaceableGroup(1157296644)
        val changed2 = currentComposer.changed(collectAsState)
        var rememberedValue = currentComposer.rememberedValue()
        // Rebuilds the lambda when the collected state object changes or nothing was remembered
        // yet, so derivedStateOf always reads the current connectivity state.
        if (changed2 || rememberedValue === UiComposer.Companion.emptyValue()) {
            rememberedValue = { collectAsState.value() == ConnectivityStatus.Online }
            currentComposer.updateRememberedValue(rememberedValue)
        }
        currentComposer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val isOnline = DerivedStates.derivedStateOf(rememberedValue as () -> Boolean)
        val collectAsState2 = ComposeHelpers.collectAsState(instance.syncFlow() as Flow<SyncStatus>, SyncStatus.Idle, null, currentComposer, 56, 2)
        val arrangement = Arrangements.rowArrangement()
        val verticalAlignment = Alignments.Companion.verticalAlignment()
        val bannerModifier = Clickables.clickable(
            Sizes.fillMaxWidth(
                Backgrounds.background(
                    Sizes.height(UiModifier.Companion, Dimensions.dp(28.0f)),
                    UiColor.fromValue(((if (isOnline.value()) 4281193064L else 4283124814L).toULong() and 0xffffffffUL) shl 32),
                    Shapes.rectangle()
                )
            ),
            false, null, null,
            {
                // Tapping while online starts work on the coordinator's scope; tapping while
                // offline asks the controller to retry.
                if (isOnline.value()) {
                    val coordinator = OfflineServices.offlineCoordinator()
                    coordinator.scope.launch(block = InvokeAllClosure2(coordinator, true))
                } else {
                    instance.retry()
                }
            },
            7
        )
        // Row layout node holding the header text and the refresh icon
        currentComposer.startReplaceableGroup(693286680)
        val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, currentComposer, 54)
        currentComposer.startReplaceableGroup(-1323940314)
        val density = currentComposer.consume(UiLocals.localDensity()) as UiDensity
        val layoutDirection = currentComposer.consume(UiLocals.localLayoutDirection()) as androidx.compose.ui.unit.LayoutDirection
        val viewConfiguration = currentComposer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
        val factory = UiNode.Companion.nodeFactory()
        val materializer = Materializers.materializerOf(bannerModifier)
        // Node creation below needs a UI applier; any other applier fails fast here instead of
        // emitting a broken node.
        if (currentComposer.getApplier() !is UiApplier<*>) {
            throw IllegalStateException("Invalid applier")
        }
        currentComposer.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node is reused
        // and only its settings are updated.
        if (currentComposer.getInserting()) {
            currentComposer.createNode(factory)
        } else {
            currentComposer.useNode()
        }
        currentComposer.disableReusing()
        Intrinsics.checkNotNullParameter(currentComposer, "")
        // Measure policy, density, layout direction and view configuration are pushed into the
        // node, with reuse disabled while they are set.
        NodeUpdater.set(currentComposer, measurePolicy, UiNode.Companion.measurePolicySetter())
        NodeUpdater.set(currentComposer, density, UiNode.Companion.densitySetter())
        NodeUpdater.set(currentComposer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
        NodeUpdater.set(currentComposer, viewConfiguration, UiNode.Companion.viewConfigurationSetter())
        currentComposer.enableReusing()
        Intrinsics.checkNotNullParameter(currentComposer, "")
        materializer.invoke(PaddingMeasure(currentComposer), currentComposer, 0)
        currentComposer.startReplaceableGroup(2058660585)
        currentComposer.startReplaceableGroup(-678309503)
        val headerText = (currentComposer.consume(TranslationLocals.localTranslator()) as Localizer)
            .translate(if (isOnline.value()) "offline.header.online" else "offline.header.offline")
        val fontWeight = FontWeights.headerWeight()
        val textColor = UiColor.contentColor()
        // Packs the font size: the high word 1 marks the unit, the low 32 bits hold the float bits
        // of 14.
        val fontSize = TextUnits.fromPacked(0x100000000L or (0xffffffffL and 14.0f.toBits().toLong()))
        val startPadding = Dimensions.dp(0.0f)
        val topPadding = Dimensions.dp(4.0f)
        val bottomPadding = Dimensions.dp(4.0f)
        // Text gets no start padding, 4 dp top and bottom, and 16 dp at the end to keep room
        // before the icon.
        val endPadding = Dimensions.dp(16.0f)
        TextViews.text(
            headerText,
            Paddings.padding(UiModifier.Companion, startPadding, topPadding, endPadding, bottomPadding),
            textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null,
            null, currentComposer, 200064, 0, 65488
        )
        // Spins the refresh icon while a sync is running
        val transition = InfiniteTransitions.rememberTransition(currentComposer)
        // Target is a full turn only while syncing; otherwise it is 0 and the icon stays still.
        val targetRotation = if (collectAsState2.value() is SyncStatus.Syncing) 360.0f else 0.0f
        // One linear 1000 ms turn, repeated without end.
        val rotationSpec = ComposeHelpers.infiniteRepeatable(ComposeHelpers.tween(1000, 0, Easings.linear(), 2), null, 0L, 6)
        val rotation = InfiniteTransitions.animateValue(transition, targetRotation, rotationSpec, currentComposer)
        // The refresh icon appears only while offline; the rotation is still set up either way so
        // the group layout keeps the same shape.
        if (!isOnline.value()) {
            val painter = ComposeHelpers.painterResource(R.drawable.ic_offline_refresh, currentComposer)
            val tint = UiColor.contentColor()
            IconViews.icon(painter, null, ComposeHelpers.rotate(UiModifier.Companion, rotation.value()), tint, currentComposer, 3128, 0)
        }
        currentComposer.endReplaceableGroup()
        currentComposer.endReplaceableGroup()
        currentComposer.endNode()
        currentComposer.endReplaceableGroup()
        currentComposer.endReplaceableGroup()
    }
    // Registers a restart callback so this banner can recompose alone, passing changed with bit 1
    // set.
    val scope = currentComposer.endRestartGroup()
    if (scope != null) {
        scope.updateScope { nextComposer, _ -> OfflineBanner(nextComposer, changed or 1) }
    }
}
