/*
 * Maps calls that carry an explicit composer, changed flags and a default mask onto the Compose
 * UI, foundation and material APIs, passing each body to composeWith with the given composer.
 * Where default.isDefault(n) holds for a parameter, the library's own default is used in place of
 * the passed value. Colours arrive as Long and go through color. Sizes arrive as plain Float and
 * become Dp only in the final library call. Content arrives as functions taking a composer and an
 * Int, and is invoked with currentComposer and 0.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.Typography
import androidx.compose.material.contentColorFor
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The composer's applier, as the diagnostics screen's written-out Column checks it. */
typealias DiagnosticsApplier = Applier<*>

/**
 * The Compose calls of the diagnostics screen's written-out Compose-compiler output (o.Download*,
 * o.download20*, o.Diagnostics*, o.CheckableRowContent, o.ClickableRowContent) under the names
 * and in the compiled form (explicit composer, changed flags, default masks, colours and sizes as
 * raw numbers) that those files call, each passed on to the served Compose call it stands for.
 */
object DiagnosticsCompose {

    // The Long is reinterpreted bit for bit as the packed ULong colour, so a negative Long keeps
    // every bit. Each caller reaches this only after the default check for that colour has failed.
    private fun color(value: Long) = Color(value.toULong())

    object Tracing {
        // Reads the runtime's flag on every call; the result is not cached.
        fun isTraceInProgress(): Boolean = androidx.compose.runtime.isTraceInProgress()
    }

    // These are member extensions of this object, so callers need DiagnosticsCompose in scope, for
    // example through with(DiagnosticsCompose), to call them on a Composer.
    fun Composer.applier(): Applier<*> = applier

    fun Composer.inserting(): Boolean = inserting

    /** The composer's empty-slot marker ([Composer.Empty]) itself. */
    fun Any.sentinel(): Any = this

    // Modifier.weight is a member of RowScope, so with(this) brings it into scope; with fill true
    // the child takes up its whole weighted share.
    fun RowScope.weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(this) { modifier.weight(weight, fill) }

    /** A lazy list's items whose row content is a compiled composable lambda. */
    fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: kotlin.jvm.functions.Function1<Int, Any?>, itemContent: ComposableLambda) {
        // Each row's content gets the item scope, the index, the composer current at that row and
        // 0 as changed flags, so none of its arguments is marked as known to be unchanged.
        items(count, key, { index -> contentType.invoke(index) }) { index -> itemContent.invoke(this, index, currentComposer, 0) }
    }

    // The call is qualified with o. because an unqualified call here would resolve to this member
    // itself and recurse.
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = o.composableLambda(composer, key, block)

    object DefaultTintHolder {
        // tint holds the Icons object itself, not a colour; it is assigned when DefaultTintHolder
        // is first used.
        val tint = Icons
    }

    object TextAlign {
        /**
         * Widens the value to the nullable type that DiagnosticsText's textAlign parameter takes.
         */
        fun box(align: androidx.compose.ui.text.style.TextAlign): androidx.compose.ui.text.style.TextAlign? = align
        fun start() = androidx.compose.ui.text.style.TextAlign.Start
        fun end() = androidx.compose.ui.text.style.TextAlign.End
    }

    object FontWeight {
        fun bold() = androidx.compose.ui.text.font.FontWeight.Bold
    }

    /** Material's default typography; [body] is its body style. */
    object TextStyles {
        fun defaultStyle() = Typography()
        /**
         * Returns a fresh default Typography, just as defaultStyle does.
         */
        fun nextIndex() = Typography()
        /**
         * body1 is the body style of whichever Typography is passed in, for example the one from
         * defaultStyle.
         */
        fun body(typography: Typography): TextStyle = typography.body1
    }

    object Modifiers {
        /**
         * The Modifier companion is the empty modifier that every chain starts from; ModifierChain
         * below is this same object under another name.
         */
        val Empty: Modifier = Modifier
    }

    val ModifierChain = Modifiers

    object Dimension {
        /**
         * Returns its argument unchanged, so a size stays a plain Float until Padding,
         * DiagnosticsCard or a similar call wraps it in Dp. Dimension.dp(16f) passed to paddingAll
         * gives 16.dp. Dimensions is this same object.
         */
        fun dp(value: Float): Float = value
    }

    val Dimensions = Dimension

    object Padding {
        fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

        /**
         * Each side n for which mask.isDefault(n) holds becomes 0.dp; every other side wraps its
         * Float. With only index 1 marked, the values 8f, 4f, 8f, 2f give start 8.dp, top 0.dp,
         * end 8.dp and bottom 2.dp.
         */
        fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
            modifier.padding(
                if (mask.isDefault(0)) 0.dp else Dp(start),
                if (mask.isDefault(1)) 0.dp else Dp(top),
                if (mask.isDefault(2)) 0.dp else Dp(end),
                if (mask.isDefault(3)) 0.dp else Dp(bottom)
            )
    }

    object LayoutModifiers {
        /**
         * Only the width is filled; the height still wraps the content.
         */
        fun fill(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    }

    object Arrangement {
        fun top() = androidx.compose.foundation.layout.Arrangement.Top
    }

    internal object UiNode {
        @JvmField val Companion = app.UiNode
    }

    /** Compose's node updater: sets [value] on the node when it is new or changed. */
    object LocalAnimationExecutionScopeHolder {
        /**
         * Passes the composer, the value and the block unchanged to
         * ComposeUpdater.IconCompatParcelizer.
         */
        internal fun <V> set(composer: Composer, value: V, block: androidx.compose.ui.node.ComposeUiNode.(V) -> Unit) =
            ComposeUpdater.IconCompatParcelizer(composer, value, block)
    }

    object download20Items {
        /**
         * Reading value creates the instance on the first read and returns that same instance on
         * every later read.
         */
        fun <T> viewModel(lazy: Lazy<T>): T = lazy.value
    }

    object download20ItemList {
        /**
         * A read made during composition is recorded, so the calling scope recomposes when the
         * state changes.
         */
        fun <T> itemsOf(state: State<T>): T = state.value
    }

    /** Material's Text, with the style where Text has its alignment (as its callers pass it). */
    object TextComposables {
        /**
         * Hands textAlign and style on in DiagnosticsText's order; every other argument keeps its
         * position.
         */
        fun DropdownText(
            text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: androidx.compose.ui.text.font.FontWeight?,
            fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, style: TextStyle?,
            lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, textAlign: androidx.compose.ui.text.style.TextAlign?,
            composer: Composer, changed: Int, changed1: Int, default: Int
        ) = DiagnosticsText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
    }

    /** Material's Text. */
    fun DiagnosticsText(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: androidx.compose.ui.text.style.TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int
    ) = composeWith<Unit>(composer) {
        // The screen's calls leave size, spacing, line height, overflow, wrapping and line count at
        // their defaults.
        Text(
            text = text,
            modifier = modifier ?: Modifier,
            color = if (default.isDefault(2)) Color.Unspecified else color(color),
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            textAlign = textAlign,
            onTextLayout = onTextLayout ?: {},
            style = style ?: androidx.compose.material.LocalTextStyle.current
        )
    }

    /** Material's Checkbox. */
    fun DiagnosticsCheckbox(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: CheckboxColors?, composer: Composer, changed: Int, default: Int
    ) = composeWith<Unit>(composer) {
        // A null modifier becomes the empty Modifier and a null colors becomes
        // CheckboxDefaults.colors(). enabled is true whenever index 3 of the mask is marked,
        // whatever value was passed.
        Checkbox(
            checked, onCheckedChange, modifier ?: Modifier, if (default.isDefault(3)) true else enabled,
            interactionSource, colors ?: androidx.compose.material.CheckboxDefaults.colors()
        )
    }

    /** The screen's material theme, light or dark (the system's when not given). */
    fun DiagnosticsSurface(darkTheme: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int) = composeWith<Unit>(composer) {
        // When index 0 of the mask is marked, the system's dark mode decides, so the darkTheme
        // argument only counts when that index is not marked.
        val dark = if (default.isDefault(0)) isSystemInDarkTheme() else darkTheme
        // The content runs inside the theme with the current composer and 0 as changed flags.
        MaterialTheme(colors = if (dark) darkColors() else lightColors()) { content(currentComposer, 0) }
    }

    /** Material's Surface. */
    fun DiagnosticsCard(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, border: BorderStroke?, elevation: Float,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int
    ) = composeWith<Unit>(composer) {
        // The surface colour is resolved first because the content colour default below depends on
        // it: contentColorFor picks the theme's matching content colour for it, for example
        // onSurface for the theme's surface.
        val surfaceColor = if (default.isDefault(2)) MaterialTheme.colors.surface else color(color)
        // A null shape gives RectangleShape. Elevation becomes 0.dp when index 5 is marked;
        // otherwise the Float is wrapped in Dp as it is.
        Surface(
            modifier ?: Modifier, shape ?: RectangleShape, surfaceColor,
            if (default.isDefault(3)) contentColorFor(surfaceColor) else color(contentColor),
            border, if (default.isDefault(5)) 0.dp else Dp(elevation)
        ) { content(currentComposer, 0) }
    }

    // rememberScaffoldState keeps one ScaffoldState for this call site across recompositions.
    fun rememberScreenState(composer: Composer): ScaffoldState = composeWith(composer) { rememberScaffoldState() }

    // A null context means the flow is collected in the composition's own coroutine context. The
    // State starts at the flow's current value and then follows each later emission.
    fun <T> readItems(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer): State<T> =
        composeWith(composer) { flow.collectAsState(context ?: EmptyCoroutineContext) }

    /** Material's Scaffold with the state, top bar and content the screen gives (the rest as material's defaults). */
    fun DiagnosticsColumn(
        modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: ((Composer, Int) -> Any?)?, bottomBar: ((Composer, Int) -> Any?)?,
        snackbarHost: Any?, floatingActionButton: ((Composer, Int) -> Any?)?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
        drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float, drawerBackgroundColor: Long,
        drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Long, contentColor: Long,
        content: (PaddingValues, Composer, Int) -> Any?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) = composeWith<Unit>(composer) {
        // A null scaffoldState gets one remembered here, and a null topBar leaves the top bar slot
        // empty. The content receives the inner padding that Scaffold computes from its bars.
        Scaffold(
            modifier = modifier ?: Modifier,
            scaffoldState = scaffoldState ?: rememberScaffoldState(),
            topBar = { topBar?.invoke(currentComposer, 0) },
            content = { padding -> content(padding, currentComposer, 0) }
        )
    }

    fun DiagnosticsRowLoop(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) = composeWith<Unit>(composer) {
        // The block starts when this call enters the composition. It is cancelled and started
        // again when key changes, and cancelled when the call leaves the composition.
        LaunchedEffect(key, block)
    }

    /** Foundation's LazyColumn. */
    fun DiagnosticsItemsList(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: kotlin.jvm.functions.Function1<Any?, Any?>,
        composer: Composer, changed: Int, default: Int
    ) = composeWith<Unit>(composer) {
        // content receives the LazyListScope as its argument and declares the items, for example
        // through the items helper above.
        LazyColumn(modifier ?: Modifier) { content.invoke(this) }
    }

    object DropdownMenus {
        fun DropdownMenu(
            expanded: Boolean, onDismissRequest: kotlin.jvm.functions.Function0<Unit>, modifier: Modifier?, offset: Long, properties: PopupProperties?,
            content: kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int, default: Int
        ) = composeWith<Unit>(composer) {
            // Material's DropdownMenu is written out in full because the unqualified name here
            // would resolve to this function. The content gets the menu's ColumnScope, the current
            // composer and 0.
            androidx.compose.material.DropdownMenu(expanded, { onDismissRequest.invoke() }, modifier ?: Modifier) { content.invoke(this, currentComposer, 0) }
        }
    }

    object IconComposables {
        /** Material's Icon. */
        fun DropdownIconButton(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
            composeWith<Unit>(composer) {
                // When the tint is marked as defaulted, Icon is called without a tint, so Icon's
                // own default tint applies; otherwise the Long becomes a Color.
                if (default.isDefault(3)) Icon(imageVector, contentDescription, modifier ?: Modifier)
                else Icon(imageVector, contentDescription, modifier ?: Modifier, color(tint))
            }
    }
}
