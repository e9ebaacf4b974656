/*
 * Lets callers that pass a Composer plus changed and default masks reach Compose, Material and
 * pull-to-refresh APIs through plain functions and objects. Each wrapper runs its body through
 * composeWith with the caller's composer, turns every argument whose default bit is set, and most
 * nullable ones when null, into the library default, then calls the real API; the wrappers'
 * changed masks are not read. Small objects return Compose constants, node setters and modifiers
 * under fixed member names, and typealiases give callers fixed names for types. The file-level
 * suppressions let this code reach Compose members hidden outside their own modules and make the
 * unchecked casts that turn Any-typed lambdas into composable function types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(ExperimentalMaterialApi::class)

package o

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.spotmanmenu.rows.Row
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

// The Compose API that the side menu's compiled Compose output (com.prirero.android.spotmanmenu) calls under other
// names: each name here is the served Compose 1.7.6 API it stands for. A composable is called with the caller's
// composer as the compiler's output calls it; a default mask bit set means the parameter keeps its default.

typealias Composer = androidx.compose.runtime.Composer
/**
 * An alias and its target are one type, so values pass between them with no conversion; renaming
 * or removing an alias breaks each caller that uses it.
 */
typealias Color = androidx.compose.ui.graphics.Color
typealias ActionStateHolder = State<*>
typealias MenuState = MenuUiState<List<Row>>
typealias ReloadEvent = TranslationsUpdatedMessage
typealias NavigationEvent = KeyedMessage
typealias ScrollResultHolder = androidx.compose.material.SnackbarData
/**
 * The backquoted aliases from here on name Compose types: this one LazyListState, the next ones
 * State, Composer, Applier, Density and ViewConfiguration.
 */
typealias `VectorConvertersKt$OffsetToVector$1` = LazyListState
typealias `SizeKt$createFillWidthModifier$1`<T> = State<T>
typealias `BoxScopeInstance$matchParentSize$$inlined$debugInspectorInfo$1` = androidx.compose.runtime.Composer
typealias `BoxKt$EmptyBoxMeasurePolicy$1$measure$1`<T> = Applier<T>
typealias `SnapshotKt$emptyLambda$1` = Density
typealias `TabKt$TabBaselineLayout$2$measure$1` = ViewConfiguration
internal typealias PaddingMeasure = SkippableUpdater<ComposeUiNode>

/** Calls a composable from the compiled code with the composer it was handed. */
internal fun <T> composeWith(composer: androidx.compose.runtime.Composer, content: @Composable () -> T): T =
    (content as (androidx.compose.runtime.Composer, Int) -> T)(composer, 0)

/**
 * A compiled composable lambda as the composable function type it is; cast without Kotlin's arity check, which
 * counts a ComposableLambda (a function of every arity) as a function of two parameters.
 */
internal fun <T> Any.asComposable(): T = this as T

/** True when parameter [index] of a compiled call was left at its default. */
internal fun Int.isDefault(index: Int) = this and (1 shl index) != 0

/**
 * Wraps block as a ComposableLambda under the group key, with the tracked argument true; the key
 * should stay the same on each recomposition of one call site so Compose finds the same lambda and
 * swaps in the new block.
 */
fun composableLambda(composer: androidx.compose.runtime.Composer, key: Int, block: Any): ComposableLambda =
    androidx.compose.runtime.internal.composableLambda(composer, key, true, block)

/** The theme json of the screen, provided by the menu's outer content. */
val LocalContentJsonProvider = staticCompositionLocalOf<JsonNode> { error("LocalContentJsonProvider not provided") }

/** The activity's back dispatcher, provided by the menu's outer content. */
val LocalBackPressedDispatcher = staticCompositionLocalOf<OnBackPressedDispatcher?> { null }

fun CompositionLocalProvider(
    values: Array<OffsetOffsetVpY3zN4InlinedDebugInspectorInfoClosure<*>>,
    content: Any,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = composeWith(composer) {
    // Each entry becomes a provided value before the content runs: the entry's callback is the
    // local itself and value is what it receives.
    androidx.compose.runtime.CompositionLocalProvider(
        *values.map {
            val local = it.callback as ProvidableCompositionLocal<Any?>
            // flag true overrides any value an outer provider set; false uses providesDefault,
            // which only takes effect where no outer provider gave the local a value.
            if (it.flag) local provides it.value else local providesDefault it.value
        }.toTypedArray(),
        content = content.asComposable<@Composable () -> Unit>(),
    )
}

/**
 * changed is not read; LaunchedEffect cancels and restarts block whenever key differs from the
 * last composition, and cancels it when the call leaves the composition.
 */
fun LaunchedEffect(key: Any?, block: suspend (CoroutineScope) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
    composeWith(composer) { androidx.compose.runtime.LaunchedEffect(key, block) }

/** MaterialTheme. */
fun Content(colors: Colors?, typography: Typography?, shapes: Shapes?, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
    composeWith(composer) {
        // A default bit or a null argument keeps the value of the theme already in effect, so a
        // nested call only replaces what it is given: default 0b010 with non-null colors and
        // shapes replaces those two and keeps the outer typography.
        MaterialTheme(
            if (default.isDefault(0) || colors == null) MaterialTheme.colors else colors,
            if (default.isDefault(1) || typography == null) MaterialTheme.typography else typography,
            if (default.isDefault(2) || shapes == null) MaterialTheme.shapes else shapes,
            content.asComposable<@Composable () -> Unit>(),
        )
    }

/**
 * The state is remembered, so repeated calls at one call site return the same ScaffoldState.
 */
fun rememberScaffoldState(composer: androidx.compose.runtime.Composer): ScaffoldState =
    composeWith(composer) { androidx.compose.material.rememberScaffoldState() }

fun Scaffold(
    modifier: Modifier?, scaffoldState: ScaffoldState, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
    floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
    drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float,
    drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Color,
    contentColor: Long, content: Any, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
) = composeWith(composer) {
    // Worked out first because contentColor's default at bit 16 is derived from the background
    // actually used.
    val background = if (default.isDefault(15)) MaterialTheme.colors.background else backgroundColor
    // Bits follow parameter order, modifier 0 through contentColor 16; bit 1 (scaffoldState) is
    // never tested. Colours arrive as Long and become Color through toULong, keeping the packed
    // bits. A defaulted drawer content colour follows the drawer background in effect: bit 12
    // clear and bit 13 set gives contentColorFor of the given drawer background. Defaulted
    // gestures give true; a defaulted docked flag gives false.
    androidx.compose.material.Scaffold(
        modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
        scaffoldState = scaffoldState,
        topBar = if (default.isDefault(2) || topBar == null) ({}) else topBar.asComposable<@Composable () -> Unit>(),
        bottomBar = if (default.isDefault(3) || bottomBar == null) ({}) else bottomBar.asComposable<@Composable () -> Unit>(),
        snackbarHost = if (default.isDefault(4) || snackbarHost == null) ({ androidx.compose.material.SnackbarHost(it) })
            else snackbarHost.asComposable<@Composable (SnackbarHostState) -> Unit>(),
        floatingActionButton = if (default.isDefault(5) || floatingActionButton == null) ({})
            else floatingActionButton.asComposable<@Composable () -> Unit>(),
        floatingActionButtonPosition = if (default.isDefault(6)) FabPosition.End else FabPosition(floatingActionButtonPosition),
        isFloatingActionButtonDocked = !default.isDefault(7) && isFloatingActionButtonDocked,
        drawerContent = if (default.isDefault(8) || drawerContent == null) null
            else drawerContent.asComposable<@Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit>(),
        drawerGesturesEnabled = default.isDefault(9) || drawerGesturesEnabled,
        drawerShape = if (default.isDefault(10) || drawerShape == null) MaterialTheme.shapes.large else drawerShape,
        drawerElevation = if (default.isDefault(11)) androidx.compose.material.DrawerDefaults.Elevation else Dp(drawerElevation),
        drawerBackgroundColor = if (default.isDefault(12)) MaterialTheme.colors.surface else Color(drawerBackgroundColor.toULong()),
        drawerContentColor = if (default.isDefault(13)) androidx.compose.material.contentColorFor(
            if (default.isDefault(12)) MaterialTheme.colors.surface else Color(drawerBackgroundColor.toULong()),
        ) else Color(drawerContentColor.toULong()),
        drawerScrimColor = if (default.isDefault(14)) androidx.compose.material.DrawerDefaults.scrimColor else Color(drawerScrimColor.toULong()),
        backgroundColor = background,
        contentColor = if (default.isDefault(16)) androidx.compose.material.contentColorFor(background) else Color(contentColor.toULong()),
        content = content.asComposable<@Composable (PaddingValues) -> Unit>(),
    )
}

object MenuComposables {
    /**
     * Names o.composableLambda in full because this member of the same name would otherwise call
     * itself.
     */
    fun composableLambda(composer: androidx.compose.runtime.Composer, key: Int, block: Any): ComposableLambda =
        o.composableLambda(composer, key, block)

    /** collectAsState. */
    fun <T> rememberActionState(flow: StateFlow<T>, context: CoroutineContext?, composer: androidx.compose.runtime.Composer): State<T> =
        composeWith(composer) { flow.collectAsState(context ?: EmptyCoroutineContext) }
}

object ScrollStateReader {
    /**
     * rememberLazyListState starts at the first item with no offset and keeps its position across
     * recompositions at this call site.
     */
    fun rememberScrollState(composer: androidx.compose.runtime.Composer): LazyListState =
        composeWith(composer) { rememberLazyListState() }
}

/** Holds a composition's coroutine scope; the scope is cancelled when the composition forgets it. */
class CoroutineScopeHolder(val coroutineScope: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    /**
     * Forgotten means the holder left the composition; abandoned means it was remembered in a
     * composition that was never applied. Both cancel the scope, so coroutines started in it end
     * with the UI that holds it.
     */
    override fun onForgotten() = coroutineScope.cancel()
    override fun onAbandoned() = coroutineScope.cancel()
}

internal object CoroutineScopeFactory {
    /**
     * Nothing here cancels the scope; holding it in a remembered CoroutineScopeHolder ties its end
     * to the composition.
     */
    fun create(context: CoroutineContext, composer: androidx.compose.runtime.Composer): CoroutineScope =
        createCompositionCoroutineScope(context, composer)
}

/** The refreshing flag of a pull-to-refresh container. */
class DismissHandle(val refreshing: Boolean)

/**
 * The indicator is handed out as Any so DismissEffect can cast it to a composable taking BoxScope,
 * the refreshing flag and PullRefreshState; the lambda must keep that parameter order.
 */
object DismissDefaults {
    /** The default refresh indicator, drawn at the top centre. */
    fun defaultSettings(): Any =
        @Composable { scope: BoxScope, refreshing: Boolean, state: PullRefreshState ->
            with(scope) { PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter)) }
        }
}

/** A pull-to-refresh container (the material pullRefresh modifier and indicator). */
object DismissComposables {
    /**
     * Builds a new handle on every call, holding only the flag; the composer is not used and
     * nothing is remembered, so the handle carries no state between compositions.
     */
    fun rememberDismissHandle(refreshing: Boolean, composer: androidx.compose.runtime.Composer) = DismissHandle(refreshing)

    /**
     * Default bits tested: 2 modifier, 3 swipeEnabled (true when defaulted), 4
     * refreshTriggerDistance. indicatorAlignment, indicatorPadding and clipIndicatorToPadding are
     * not read.
     */
    fun DismissEffect(
        handle: DismissHandle, onRefresh: () -> Unit, modifier: Modifier?, swipeEnabled: Boolean,
        refreshTriggerDistance: Float, indicatorAlignment: Alignment?, indicatorPadding: PaddingValues?,
        indicator: Any, clipIndicatorToPadding: Boolean,
        content: Any, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // The pull state is remembered from the handle's flag and onRefresh; a defaulted distance
        // uses PullRefreshDefaults.RefreshThreshold, otherwise the Float is taken as dp, so 80f
        // gives 80.dp.
        val state = rememberPullRefreshState(handle.refreshing, onRefresh,
            if (default.isDefault(4)) androidx.compose.material.pullrefresh.PullRefreshDefaults.RefreshThreshold else Dp(refreshTriggerDistance))
        // pullRefresh hands drag gestures to the state only when enabled; with bit 3 set, swipe is
        // on whatever swipeEnabled says.
        Box((if (default.isDefault(2) || modifier == null) Modifier else modifier)
            .pullRefresh(state, default.isDefault(3) || swipeEnabled)) {
            // Content is drawn first, so the indicator, drawn after it in the same Box, sits on
            // top.
            content.asComposable<@Composable () -> Unit>()()
            // The indicator gets this BoxScope so it can align itself inside the Box, as the
            // default one does with TopCenter, plus the same flag and the state the gesture
            // drives.
            indicator.asComposable<@Composable (BoxScope, Boolean, PullRefreshState) -> Unit>()(this, handle.refreshing, state)
        }
    }
}

object BackgroundModifiers {
    /**
     * Paints color, clipped to shape, behind whatever the rest of the chain draws.
     */
    fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
}

// The layout calls of a compiled Box and Column.

internal object ComposeAlignments {
    @JvmField val RemoteActionCompatParcelizer = ComposeAlignmentsCalls
}
internal object ComposeAlignmentsCalls {
    /**
     * Alignment.Center; the next function gives the horizontal CenterHorizontally.
     */
    fun IconCompatParcelizer() = Alignment.Center
    fun `MediaBrowserCompat$CustomActionResultReceiver`() = Alignment.CenterHorizontally
}
internal typealias `AndroidCursorHandle_androidKt$CursorHandle$2` = ComposeAlignments

internal object ComposeModifier {
    @JvmField val AudioAttributesImplBaseParcelizer: Modifier = Modifier
}
internal typealias `AndroidCursorHandle_androidKt$DefaultCursorHandle$1` = ComposeModifier

internal object ComposeColumnScope {
    /**
     * ColumnScopeInstance is the receiver for a Column's children; ComposeBoxScope below gives
     * BoxScopeInstance the same way for a Box.
     */
    @JvmField val IconCompatParcelizer = ColumnScopeInstance
}
internal typealias `Animatable$runAnimation$2$1` = ComposeColumnScope

internal object ComposeBoxScope {
    @JvmField val IconCompatParcelizer = BoxScopeInstance
}
internal typealias `SlideModifier$measure$1` = ComposeBoxScope

internal object ComposeShapes {
    /**
     * A rounded rectangle with all four corners of radius size.
     */
    fun IconCompatParcelizer(size: Dp) = RoundedCornerShape(size)
}
internal typealias `Clickable_androidKt$isComposeRootInScrollableContainer$1` = ComposeShapes

/** The composition tracer: present while a trace records. */
object ComposeTracer {
    /**
     * Always holds this object, so the field is never null; whether a trace records is asked
     * through AudioAttributesCompatParcelizer, which calls isTraceInProgress.
     */
    @JvmField val IconCompatParcelizer: ComposeTracer? = this
    fun AudioAttributesCompatParcelizer() = androidx.compose.runtime.isTraceInProgress()
}
typealias `ColumnKt$DefaultColumnMeasurePolicy$1` = ComposeTracer

internal object ComposeShadow {
    /**
     * Bit 0 (elevation) is never tested, so the given elevation is always used. A defaulted clip
     * follows elevation: 4.dp gives clipping, 0.dp none. A defaulted shape is RectangleShape, and
     * defaulted colours are DefaultShadowColor.
     */
    fun read(modifier: Modifier, elevation: Dp, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long, default: Int) =
        modifier.shadow(
            elevation,
            if (default.isDefault(1)) androidx.compose.ui.graphics.RectangleShape else shape,
            if (default.isDefault(2)) elevation > 0.dp else clip,
            if (default.isDefault(3)) androidx.compose.ui.graphics.DefaultShadowColor else Color(ambientColor.toULong()),
            if (default.isDefault(4)) androidx.compose.ui.graphics.DefaultShadowColor else Color(spotColor.toULong()),
        )
}
internal typealias `CoreTextFieldKt$CoreTextField$1` = ComposeShadow

internal object ComposeMaterializer {
    /**
     * materializerOf gives the function that applies modifier to a node through its updater; the
     * cast gives it the three-argument shape callers invoke with updater, composer and changed.
     */
    fun RemoteActionCompatParcelizer(modifier: Modifier) =
        materializerOf(modifier).asComposable<Function3<SkippableUpdater<ComposeUiNode>, androidx.compose.runtime.Composer, Int, Unit>>()
}
internal typealias `DrawerKt$Scrim$2` = ComposeMaterializer

internal object ComposeArrangement {
    /**
     * The Arrangement object itself; the function below gives its vertical Center.
     */
    @JvmField val read = Arrangement
    fun AudioAttributesCompatParcelizer(): Arrangement.Vertical = Arrangement.Center
}
internal typealias `ExpandShrinkModifier$measure$1` = ComposeArrangement

internal object ComposeBoxPolicy {
    /**
     * The policy is remembered per alignment and propagateMinConstraints, so unchanged arguments
     * reuse one policy; changed is not read.
     */
    fun AudioAttributesCompatParcelizer(alignment: Alignment, propagateMinConstraints: Boolean, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}
internal typealias `ExpandShrinkModifier$measure$offsetDelta$2` = ComposeBoxPolicy

internal object ComposeColumnPolicy {
    /**
     * columnMeasurePolicy runs inside composeWith's block with the given composer; changed is not
     * read.
     */
    fun read(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: androidx.compose.runtime.Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}
internal typealias `SlideModifier$transitionSpec$1` = ComposeColumnPolicy

internal object ComposeColors {
    /**
     * Builds a Color from its packed ULong bits with no conversion; the next two give fixed White
     * and Black.
     */
    fun write(value: ULong) = Color(value)
    fun AudioAttributesImplApi26Parcelizer() = Color.White
    fun RemoteActionCompatParcelizer() = Color.Black
}
internal typealias `LongPressTextDragObserverKt$detectDragGesturesWithObserver$4` = ComposeColors

internal object ComposeNodes {
    @JvmField val RemoteActionCompatParcelizer = ComposeNodesCalls
}
internal object ComposeNodesCalls {
    /**
     * These return the node factory and the setters that put measure policy, density, layout
     * direction and view configuration on a ComposeUiNode, for callers that emit a layout node
     * themselves.
     */
    fun AudioAttributesCompatParcelizer() = ComposeUiNode.Constructor
    fun read() = ComposeUiNode.SetMeasurePolicy
    fun write() = ComposeUiNode.SetDensity
    fun RemoteActionCompatParcelizer() = ComposeUiNode.SetLayoutDirection
    fun AudioAttributesImplBaseParcelizer() = ComposeUiNode.SetViewConfiguration
}
internal typealias `ModalBottomSheetKt$rememberModalBottomSheetState$2` = ComposeNodes

/** Sets a value of the node; its composition locals too, which Compose 1.7's nodes and modifiers read density and the rest from. */
internal object ComposeUpdater {
    fun <V> IconCompatParcelizer(composer: androidx.compose.runtime.Composer, value: V, block: ComposeUiNode.(V) -> Unit) {
        // Updater.set runs block only when the node is new or value differs from the last one
        // stored at this slot.
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(value, block)
        // Written after the value on each call, but like the value only applied when the current
        // map differs from the stored one.
        updater.set(composer.currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
    }
}
internal typealias `SizeKt$createWrapContentWidthModifier$1` = ComposeUpdater

internal object ComposeProgress {
    /**
     * Bits: 0 modifier, 1 color (the theme's primary when defaulted), 2 strokeWidth
     * (ProgressIndicatorDefaults.StrokeWidth when defaulted, else the Float as dp).
     */
    fun read(modifier: Modifier?, color: Color, strokeWidth: Float, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        composeWith(composer) {
            CircularProgressIndicator(
                if (default.isDefault(0) || modifier == null) Modifier else modifier,
                if (default.isDefault(1)) MaterialTheme.colors.primary else color,
                if (default.isDefault(2)) androidx.compose.material.ProgressIndicatorDefaults.StrokeWidth else Dp(strokeWidth),
            )
        }
}
internal typealias `ScrollDraggableState$drag$2` = ComposeProgress

internal object ComposeLocals {
    /**
     * Each returns a composition local, here LocalDensity, then LocalLayoutDirection and
     * LocalViewConfiguration, whose current value is read through a composer.
     */
    fun AudioAttributesCompatParcelizer(): CompositionLocal<Density> = LocalDensity
    fun `MediaBrowserCompat$ItemReceiver`(): CompositionLocal<androidx.compose.ui.unit.LayoutDirection> = LocalLayoutDirection
    fun MediaMetadataCompat(): CompositionLocal<ViewConfiguration> = LocalViewConfiguration
}
internal typealias `SnackbarKt$TextOnlySnackbar$3` = ComposeLocals

internal object ComposeDp {
    /**
     * Wraps a Float as dp with no conversion: 16f is 16.dp.
     */
    fun read(value: Float) = Dp(value)
}
internal typealias `SnapshotKt$advanceGlobalSnapshot$2` = ComposeDp

internal object ComposePadding {
    fun IconCompatParcelizer(modifier: Modifier, all: Dp) = modifier.padding(all)
    /**
     * top is already Dp while the other sides arrive as Float; each defaulted side becomes 0.dp.
     * For default 0b0101, start and end are 0.dp while top and bottom keep their values.
     */
    fun IconCompatParcelizer(modifier: Modifier, start: Float, top: Dp, end: Float, bottom: Float, default: Int) =
        modifier.padding(
            if (default.isDefault(0)) 0.dp else Dp(start),
            if (default.isDefault(1)) 0.dp else top,
            if (default.isDefault(2)) 0.dp else Dp(end),
            if (default.isDefault(3)) 0.dp else Dp(bottom),
        )
}
internal typealias `SpringEstimationKt$estimateCriticallyDamped$fn$1` = ComposePadding

internal object ComposeFillSize {
    fun read(modifier: Modifier) = modifier.fillMaxSize()
}
internal typealias `SuspendAnimationKt$animate$9` = ComposeFillSize

/** The material Text, with text, modifier, colour and alignment given; the rest keep their defaults. */
internal object ComposeText {
    /**
     * Only text, modifier, colour and textAlign reach Text; the other arguments are not read.
     * Bits: 1 modifier, 2 color, 9 textAlign. A defaulted colour is Color.Unspecified, so Text
     * takes its colour from style or the content colour. A textAlign that is not a TextAlign
     * becomes null through the as? cast, which gives the default alignment.
     */
    fun read(
        text: String, modifier: Modifier, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, onTextLayout: Any?, style: Any?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        Text(
            text,
            if (default.isDefault(1)) Modifier else modifier,
            if (default.isDefault(2)) Color.Unspecified else color,
            textAlign = if (default.isDefault(9)) null else textAlign as? androidx.compose.ui.text.style.TextAlign,
        )
    }
}
internal typealias `TapGestureDetectorKt$detectTapAndPress$2$1$1$1` = ComposeText
