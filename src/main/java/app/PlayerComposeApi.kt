/*
 * Gives the live stream player's composables the names they call, and maps each name to a Compose,
 * Coil or core-ktx call or to a field of an app type. Composable wrappers run their Compose call
 * inside composeWith with the caller's Composer. Where a wrapper takes a `default` mask, it checks
 * bits with isDefault and puts the Compose API's own default in place of each marked parameter.
 * Colours and text sizes often arrive as packed Long values and are turned back into Color and
 * TextUnit first. A few pieces hold real behaviour: the stream loader, the countdown placeholder,
 * the upvote button and the context, translator and palette composition locals.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import common.PlayerBridgeProvider
import o.AvatarFactory
import o.BackgroundModifiers
import o.CountdownView
import o.LivestreamScreenState
import o.Localizer
import o.PlayerSession
import o.QnaUiState
import o.asComposable
import o.composeWith
import o.isDefault

// The Compose API that the app package's compiled Compose output (PlayerComposables, CaptionsKt) calls under other
// names: each name here is the served Compose 1.7.6 (or Coil, core-ktx) API it stands for, or the app's own type it
// means; the names only the captions sheet calls are in CaptionsComposeApi.kt. A composable is called with the caller's
// composer; a set bit of a `default` mask leaves that parameter at its default.

typealias ScreenDensity = Density
typealias TouchConfiguration = androidx.compose.ui.platform.ViewConfiguration
typealias NodeApplier<T> = Applier<T>
typealias BitmapImage = ImageBitmap
typealias Backgrounds = BackgroundModifiers
/**
 * The Long is a Color's packed value, not an ARGB int: toULong keeps its bits, and Color(ULong)
 * reads them as they are.
 */
fun BackgroundModifiers.background(modifier: Modifier, color: Long, shape: Shape) = modifier.background(Color(color.toULong()), shape)
/**
 * The view whose subtitlesButton the extraButton property below reads.
 */
typealias CustomPlayerView = o.PlayerOverlayView
typealias PlayerViewRelease = o.ControllerDetacher
typealias AvatarDrawables = AvatarFactory

/**
 * True while the composer is creating new nodes, and false while it updates nodes it made before.
 */
internal fun Composer.isInserting() = inserting
internal fun Composer.applier() = applier

/** A compiled composable's state read and written (State.value). */
fun <T> State<T>.current() = value
/**
 * Writing the value notifies every reader of this state, so compositions that read it are
 * recomposed.
 */
fun <T> MutableState<T>.update(value: T) { this.value = value }

/** The live stream screen's state as the player reads it. */
typealias PlayerUiState = LivestreamScreenState
/**
 * Each property reads the field beside it under another name: isPaused is thirdPartyOpened,
 * showPlaceholder is forceShowCountdown, expanded is highlightedQuestionExpanded and
 * areControlsVisible is topBarVisible. Renaming a state field means changing only its line here.
 */
val PlayerUiState.showExtraButton get() = showSubtitlesButton
val PlayerUiState.isPaused get() = thirdPartyOpened
val PlayerUiState.isFullScreen get() = fullScreen
val PlayerUiState.isPictureInPicture get() = pictureInPicture
val PlayerUiState.showPlaceholder get() = forceShowCountdown
val PlayerUiState.expanded get() = highlightedQuestionExpanded
val PlayerUiState.isPortrait get() = portrait
val PlayerUiState.areControlsVisible get() = topBarVisible
fun LivestreamScreenState.Companion.resolveName(chars: CharArray?, offset: Int, bytes: ByteArray?, ints: IntArray?, out: Array<Any?>) =
    decryptChars(chars, offset, bytes, ints, out)
fun LivestreamScreenState.Companion.resolveTypeName(offset: Byte, seed: Byte, lengthKey: Byte, out: Array<Any?>) =
    decryptBytes(offset.toInt(), seed.toShort(), lengthKey.toShort(), out)
val LivestreamScreenState.Companion.nameTable: ByteArray get() = encodedBytes!!

/** The Q&A as the player's highlighted-question card reads it. */
val QnaUiState.currentQuestion get() = highlightedQuestion
/**
 * sessionKey is the Boolean upvotingEnabled and avatarUrl is the event's image url, whatever their
 * names suggest.
 */
val QnaUiState.votedIds get() = upvotedQuestionsIds
val QnaUiState.avatarUrl get() = eventImageUrl
val QnaUiState.sessionKey get() = upvotingEnabled

object PlayerScreenModel {
    /** What the player box shows of a live stream: its stream, a countdown to [placeholder] (seconds) or a third-party page. */
    data class ViewState(
        val streamSource: String?, val streamConfig: Any?, val qnaState: QnaUiState?, val isUnavailable: Boolean,
        val placeholder: Long?, val streamState: LiveStream.State?, val isThirdParty: Boolean, val canOpenExternally: Boolean,
    )
}

/** Plays a stream in the player session with its media info (the compiled `$default` call; [subtitles] is never given). */
object StreamPlayer {
    /**
     * mediaInfo is replaced on every call, but playMovie runs only for a non-null url that differs
     * from currentMediaUrl. So a second call with the same url, or with null, keeps the current
     * stream playing. subtitles, default and marker are never read.
     */
    fun load(session: PlayerSession, url: String?, subtitles: String?, mediaInfo: Any?, default: Int, marker: Any?) {
        session.currentMediaInfo = mediaInfo
        if (url != null && url != session.currentMediaUrl) session.playMovie(url)
    }
}

/**
 * Sets the player's playWhenReady, so false holds playback and true starts it once the player is
 * ready.
 */
fun PlayerSession.setAutoPlay(play: Boolean) { player.playWhenReady = play }
/**
 * Null when the overlay view has no subtitles button.
 */
val CustomPlayerView.extraButton: View? get() = subtitlesButton
fun ThemeHelper.themeConfig() = currentTheme()
fun ThemeHelper.parseColor(colorString: String?, defaultColor: Int) = parseColorOr(colorString, defaultColor)
fun AvatarFactory.forQuestion(question: Question) = fromQuestion(question)
/**
 * A read builds a whole request from the builder's current settings just to return its data. A
 * write calls the builder's data(), which the next build() uses.
 */
var ImageRequest.Builder.data: Any? get() = build().data
    set(value) { data(value) }
/**
 * Like data above: a read builds a request to get its scale, and a write sets the builder's scale.
 */
var ImageRequest.Builder.scale: Scale get() = build().scale
    set(value) { scale(value) }

/** A bitmap as a Compose image. */
fun CoreTextInlineChildrenClosure2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/**
 * The Compose local that holds the Android Context of the composition.
 */
object ContextLocals { fun localContext() = LocalContext }
/** The layout locals (o/RumComposeApi.kt's SnackbarLocals). */
typealias CompositionLocals = o.SnackbarLocals
object TranslationLocals {
    /**
     * With no provider above the reader, the local's value is the Localizer object itself. Being
     * static, a newly provided value recomposes the whole subtree below it.
     */
    private val translator = staticCompositionLocalOf { Localizer }
    fun localTranslator(): CompositionLocal<Localizer> = translator
    /**
     * Same local as localTranslator, so both names reach one translator.
     */
    fun localStrings(): CompositionLocal<Localizer> = translator
}

/**
 * The theme's colours as the compiled composables read them: the contrast mode's text, secondary text and rule
 * colours, and buttons in the navigation bar's colours.
 */
class AppPalette(val colors: List<ContrastModeColor>, val buttonColors: List<PaletteColor>, val buttonTextColors: List<PaletteColor>)
class PaletteColor(val color: Color)
/**
 * The default factory runs when the local is read with no provider above, so the button colours
 * are those of ThemeHelper's theme at that moment. Each button list holds exactly one colour, and
 * the contrast colours are in the order Foreground1, Foreground2, Background3.
 */
object PaletteLocals {
    private val palette = staticCompositionLocalOf {
        val theme = ThemeHelper.getInstance()
        AppPalette(
            listOf(ContrastModeColor.Foreground1, ContrastModeColor.Foreground2, ContrastModeColor.Background3),
            listOf(PaletteColor(Color(theme.navigationBarColor()))), listOf(PaletteColor(Color(theme.navigationBarTitleColor()))),
        )
    }
    fun localPalette(): CompositionLocal<AppPalette> = palette
}

/**
 * TopStart, Center, BottomCenter and CenterEnd are two-axis alignments. start and
 * centerHorizontally are Alignment.Horizontal, and centerVertically is Alignment.Vertical, which
 * Row takes.
 */
fun Alignment.Companion.topStart() = TopStart
fun Alignment.Companion.center() = Center
fun Alignment.Companion.bottomCenter() = BottomCenter
fun Alignment.Companion.start() = Start
fun Alignment.Companion.centerHorizontally() = CenterHorizontally
fun Alignment.Companion.centerVertically() = CenterVertically
fun Alignment.Companion.centerEnd() = CenterEnd

/**
 * Center serves both axes, Top only a Column's vertical axis, and Start and SpaceBetween a Row's
 * horizontal one.
 */
object Arrangements {
    fun center() = Arrangement.Center
    fun top() = Arrangement.Top
    fun start() = Arrangement.Start
    fun spaceBetween() = Arrangement.SpaceBetween
}

object Dps { fun of(value: Float) = Dp(value) }
/**
 * The Long is TextUnit's packed form, holding the unit type and the value together. A plain number
 * such as 14 is not 14.sp here.
 */
object TextSizes { fun fromPacked(packed: Long) = TextUnit(packed) }
object TextWeight {
    fun strong() = FontWeight.Bold
    fun plain() = FontWeight.Normal
}
object ColorValues {
    fun light() = Color.White
    fun dark() = Color.Black
    fun fromBits(value: ULong) = Color(value)
    /**
     * Returns its argument unchanged, so a colour stays a packed Long until an overload taking
     * Long turns it into a Color.
     */
    fun color(value: Long) = value
}
object Shapes { fun rectangle() = RectangleShape }
object RoundShapes {
    /**
     * The same corner size is used for all four corners. circle below rounds every corner by half
     * the shorter side.
     */
    fun rounded(size: Dp) = RoundedCornerShape(size)
    fun circle() = CircleShape
}

object Paddings {
    /**
     * padding and paddingAll do the same thing: equal padding on all four sides.
     */
    fun padding(modifier: Modifier, all: Dp) = modifier.padding(all)
    fun paddingAll(modifier: Modifier, all: Dp) = modifier.padding(all)
    fun paddingSymmetric(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal, vertical)
    fun paddingEach(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp) = modifier.padding(start, top, end, bottom)
    /**
     * Wraps the Float bottom in Dp and hands on to the overload below, which applies the mask.
     */
    fun paddingWithDefaults(modifier: Modifier, start: Dp, top: Float, end: Dp, bottom: Float, default: Int) =
        paddingWithDefaults(modifier, start, top, end, Dp(bottom), default)
    /**
     * Bits 0 to 3 stand for start, top, end and bottom, and a marked side gets 0.dp,
     * Modifier.padding's own default. For example, with bits 1 and 3 marked, the call pads only
     * start and end.
     */
    fun paddingWithDefaults(modifier: Modifier, start: Dp, top: Float, end: Dp, bottom: Dp, default: Int) = modifier.padding(
        if (default.isDefault(0)) 0.dp else start, if (default.isDefault(1)) 0.dp else Dp(top),
        if (default.isDefault(2)) 0.dp else end, if (default.isDefault(3)) 0.dp else bottom,
    )
    /**
     * A marked bit 0 or 1 sets that axis to 0.dp, so with both marked the content has no padding.
     */
    fun paddingValues(horizontal: Float, vertical: Float, default: Int) =
        PaddingValues(if (default.isDefault(0)) 0.dp else Dp(horizontal), if (default.isDefault(1)) 0.dp else Dp(vertical))
}
object SizeModifiers {
    fun fillWidth(modifier: Modifier) = modifier.fillMaxWidth()
    /**
     * Same as fillWidth: both fill the whole incoming maximum width.
     */
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
    fun fillWidthFraction(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    fun fillSize(modifier: Modifier) = modifier.fillMaxSize()
    fun sized(modifier: Modifier, size: Dp) = modifier.size(size)
    fun width(modifier: Modifier, width: Dp) = modifier.width(width)
    fun height(modifier: Modifier, height: Dp) = modifier.height(height)
}
/**
 * The ratio is width over height, so 1.78 makes a 360dp wide box about 202dp tall. The ratio must
 * be above zero.
 */
object AspectRatios { fun aspectRatio(modifier: Modifier, ratio: Float) = modifier.aspectRatio(ratio) }
/**
 * Lets the content take its own measured size inside the space it is given, centred by default.
 */
object ExtraModifiers { fun wrap(modifier: Modifier) = modifier.wrapContentSize() }
/** graphicsLayer with only its shape and clip given (the other bits of [default] are set in every call). */
object LayerModifiers {
    /**
     * Only shape and clip reach graphicsLayer. The scale, alpha, translation, origin, render
     * effect and shadow values passed in are dropped, so the layer always uses its own defaults
     * for them.
     */
    fun layer(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
        transformOrigin: Long, shape: Shape, clip: Boolean, renderEffect: Any?, ambientShadowColor: Long, spotShadowColor: Long, default: Int,
    ) = modifier.graphicsLayer(shape = shape, clip = clip)
}

// The layout calls of a compiled Box, Column and Row.
object BoxLayoutScopeImpl { @JvmField val shared: BoxScope = BoxScopeInstance }
/**
 * Aligns one child inside the Box; it has effect only on a direct child of a Box.
 */
fun BoxScope.align(modifier: Modifier, alignment: Alignment) = modifier.align(alignment)
/**
 * The single RowScope that Row content runs with, so that weight and align are available to it.
 */
object RowScopeHolder { @JvmField val instance: RowScope = RowScopeInstance }
object ColumnPolicies {
    /**
     * The column policy comes from the caller's composer through composeWith, and its changed
     * flags are not read.
     */
    fun columnPolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}
object RowPolicies {
    /**
     * Works like columnPolicy, but for a Row's horizontal arrangement and vertical alignment.
     */
    fun rowPolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}
object Layouts {
    fun rememberBoxPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
    /**
     * Another name for rememberBoxPolicy, with its arguments passed on unchanged.
     */
    fun rememberBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int) =
        rememberBoxPolicy(alignment, propagateMinConstraints, composer, changed)
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) = composeWith(composer) { Spacer(modifier) }
}
internal object Materializers {
    /**
     * Turns a modifier into a composable step that applies it to the layout node. The step is
     * typed as taking the node's updater, the composer and a changed flag.
     */
    fun materializerOf(modifier: Modifier) =
        androidx.compose.ui.layout.materializerOf(modifier).asComposable<Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>>()
}
/** Sets a value of the node (o/MenuComposeApi.kt's node updater). */
internal object NodeUpdates {
    fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) = o.ComposeUpdater.IconCompatParcelizer(composer, value, block)
}
/**
 * A layout node's constructor and setters, under each name the compiled files call them by (the `o.` node holders
 * SheetStateHolder, SnackbarLocals.Properties, UiNode and DiagnosticsCompose.UiNode hand this one on).
 */
internal class UiNode {
    /**
     * Every name returns the same ComposeUiNode member as its neighbours: Constructor creates the
     * layout node, and the Set members are what a node's updater uses to write its measure policy,
     * density, layout direction and view configuration. Any of the names can be used in place of
     * another.
     */
    companion object {
        fun nodeFactory() = ComposeUiNode.Constructor
        fun factory() = ComposeUiNode.Constructor
        fun nodeConstructor() = ComposeUiNode.Constructor
        fun setMeasurePolicy() = ComposeUiNode.SetMeasurePolicy
        fun policySetter() = ComposeUiNode.SetMeasurePolicy
        fun measurePolicySetter() = ComposeUiNode.SetMeasurePolicy
        fun setDensity() = ComposeUiNode.SetDensity
        fun densitySetter() = ComposeUiNode.SetDensity
        fun setLayoutDirection() = ComposeUiNode.SetLayoutDirection
        fun layoutDirectionSetter() = ComposeUiNode.SetLayoutDirection
        fun setViewConfiguration() = ComposeUiNode.SetViewConfiguration
        fun configurationSetter() = ComposeUiNode.SetViewConfiguration
        fun viewConfigurationSetter() = ComposeUiNode.SetViewConfiguration
    }
}

/**
 * The calculation runs again only after a state object it read has changed, and not on every read.
 */
object DerivedStates { fun <T> derived(calculation: () -> T): State<T> = derivedStateOf(calculation) }

object Effects {
    /**
     * The effect runs when it enters the composition and again when key changes. The result it
     * returns is disposed before each rerun and when the composable leaves. The effect gets the
     * scope so that it can call onDispose.
     */
    fun disposableEffect(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer, changed: Int) =
        composeWith(composer) { DisposableEffect(key) { effect(this) } }
}

object NativeViews {
    /**
     * The factory makes the view once. update runs after that and again when states it reads
     * change. A marked bit 1 or a null modifier gives a plain Modifier.
     */
    fun <T : View> androidView(factory: (android.content.Context) -> T, modifier: Modifier?, update: (T) -> Unit, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) { AndroidView(factory, if (default.isDefault(1) || modifier == null) Modifier else modifier, update) }
}

object UiHelpers {
    fun playerController() = PlayerBridgeProvider.getPlayerBridge()
    /**
     * Hands the composer, key and block to o.composableLambda without change.
     */
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = o.composableLambda(composer, key, block)
    /**
     * Loads the drawable resource id, vector or bitmap, as a painter remembered by the composer.
     */
    fun loadPainter(id: Int, composer: Composer): Painter = composeWith(composer) { painterResource(id) }
    /**
     * Rotates the drawn content clockwise by the degrees given, around its centre, without
     * changing its layout size.
     */
    fun rotated(modifier: Modifier, degrees: Float) = modifier.rotate(degrees)
    /**
     * Coil loads the request asynchronously. The painter is remembered across recompositions and
     * draws nothing until the image arrives.
     */
    fun rememberImagePainter(request: ImageRequest, composer: Composer): Painter = composeWith(composer) { rememberAsyncImagePainter(request) }
    /**
     * When bit 2 is marked, the config becomes null. A BitmapDrawable already at the requested
     * size then returns its own bitmap, and any other drawable is drawn into a new ARGB_8888
     * bitmap.
     */
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config?, default: Int) =
        drawable.toBitmap(width, height, if (default.isDefault(2)) null else config)
}

/** The material Text with its text, modifier, colour, size and weight; every call leaves the rest at their defaults. */
object TextViews {
    /**
     * A null text shows as an empty string. Only text, modifier, colour, size and weight reach
     * Text, and every other argument is dropped. Marking bits 2 and 3 gives Color.Unspecified and
     * TextUnit.Unspecified, so the text takes its colour and size from the surrounding style and
     * content colour.
     */
    fun text(
        text: String?, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composeWith(composer) {
        Text(
            text.orEmpty(), if (default.isDefault(1) || modifier == null) Modifier else modifier,
            if (default.isDefault(2)) Color.Unspecified else color, if (default.isDefault(3)) TextUnit.Unspecified else fontSize,
            fontWeight = if (default.isDefault(5)) null else fontWeight,
        )
    }
    /**
     * Turns the packed Long colour into a Color and calls the overload above.
     */
    fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: TextUnit, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, Color(color.toULong()), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
    /**
     * fontSize comes as TextUnit's packed Long, and fontWeight must be a FontWeight or null, or
     * the cast throws ClassCastException.
     */
    fun text(
        text: String, modifier: Modifier, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, TextUnit(fontSize), fontStyle, fontWeight as FontWeight?, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
}

object ButtonStyle {
    fun colors(background: Color, content: Color, disabledBackground: Long, disabledContent: Long, composer: Composer, changed: Int, default: Int): ButtonColors =
        composeWith(composer) {
            // Only bit 2 is checked. When it is marked, both disabled colours come from
            // ButtonDefaults, and the passed Long values are ignored.
            if (default.isDefault(2)) ButtonDefaults.buttonColors(background, content)
            else ButtonDefaults.buttonColors(background, content, Color(disabledBackground.toULong()), Color(disabledContent.toULong()))
        }
}

/** The material Button; its interaction source and border stay at their defaults in every call. */
object Buttons {
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: Any?, elevation: ButtonElevation?, shape: Shape?,
        border: Any?, colors: ButtonColors, contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // A marked bit 2 makes the button enabled whatever enabled says. A null or marked
        // modifier, shape or content padding falls back to Modifier, the theme's small shape and
        // ButtonDefaults.ContentPadding. content must be a Row-scoped composable.
        Button(
            onClick, if (default.isDefault(1) || modifier == null) Modifier else modifier, default.isDefault(2) || enabled,
            elevation = if (default.isDefault(4)) ButtonDefaults.elevation() else elevation,
            shape = if (default.isDefault(5) || shape == null) MaterialTheme.shapes.small else shape,
            colors = if (default.isDefault(7)) ButtonDefaults.buttonColors() else colors,
            contentPadding = if (default.isDefault(8) || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            content = content.asComposable<@Composable RowScope.() -> Unit>(),
        )
    }
}

object IconButtons {
    fun iconButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, interactionSource: Any?, content: Any, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // As with Button, a marked bit 2 forces enabled to true. content must be a plain
            // composable without a scope.
            IconButton(onClick, if (default.isDefault(1) || modifier == null) Modifier else modifier, default.isDefault(2) || enabled,
                content = content.asComposable<@Composable () -> Unit>())
        }
}

/** The material Icon; its tint comes as a Color or as a Color's Long value. */
object IconViews {
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // A marked bit 3 gives the tint Icon uses by default: the local content colour at the
            // local content alpha.
            Icon(
                painter, contentDescription, if (default.isDefault(2) || modifier == null) Modifier else modifier,
                if (default.isDefault(3)) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint,
            )
        }
    /**
     * The Long tint is a packed Color value, turned back into a Color before the overload above.
     */
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        icon(painter, contentDescription, modifier, Color(tint.toULong()), composer, changed, default)
}

object Images {
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?, alpha: Float,
        colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // Each marked bit falls back to Image's own default. A marked or null alignment gives
        // Center, scale gives Fit, alpha gives DefaultAlpha and colour filter gives none.
        Image(painter, contentDescription, modifier, if (default.isDefault(3) || alignment == null) Alignment.Center else alignment,
            if (default.isDefault(4) || contentScale == null) ContentScale.Fit else contentScale,
            if (default.isDefault(5)) DefaultAlpha else alpha, if (default.isDefault(6)) null else colorFilter)
    }
    /**
     * Draws the bitmap with Image's default alignment, scale, alpha and no colour filter.
     */
    fun bitmapImage(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) =
        composeWith(composer) { Image(bitmap, contentDescription, modifier) }
}

/** The player's stand-in while the stream can't play: the countdown to [startTime] (seconds), or the replay notice once [finished]. */
object StreamPlaceholder {
    fun render(modifier: Modifier, startTime: Long?, finished: Boolean, composer: Composer, changed: Int) = composeWith(composer) {
        // The view is made once, and the block below runs on each update.
        AndroidView({ CountdownView(it) }, modifier) { view ->
            val start = view.endTimeSeconds == null
            view.endTimeSeconds = startTime
            // The finished flag is written to the view's isLive.
            view.isLive = finished
            // start is true only when the view had no end time before this update, so
            // updateCountdown runs on the first update, but not when a later update only changes
            // the time. If startTime is null, the next update counts as a first one again.
            if (start) view.updateCountdown()
        }
    }
}

object PlayerSingletons {
    /**
     * The label lambda is made once, but Localizer translates the key each time the button content
     * is composed.
     */
    private val externalButtonContent: @Composable RowScope.() -> Unit = { Text(Localizer.translate("live-stream.embedded.continue")) }
    /** The open-externally button's label. */
    fun externalButtonContent(): Any = externalButtonContent
}

/** A question's upvote button: its count, filled once voted; a tap votes when upvoting is on. */
object QuestionActions {
    fun voteButton(upvotingEnabled: Boolean, question: Question?, voted: Boolean, onVote: ((String) -> Unit)?, composer: Composer, changed: Int) =
        composeWith(composer) {
            // A null question shows nothing at all. A tap hands the question's id to onVote, and
            // does nothing if onVote is null. The button is disabled unless upvoting is enabled.
            if (question != null) TextButton({ onVote?.invoke(question.id) }, enabled = upvotingEnabled) {
                // A filled triangle marks a voted question and a hollow one an unvoted question,
                // followed by the upvote count, for example "▲ 12".
                Text("${if (voted) "▲" else "△"} ${question.upvotes}")
            }
        }
}
