/*
 * Adapts the home feed card composables' flat calls into Compose foundation, material and
 * coil-compose calls, and reads card element settings through extension accessors. Composable
 * wrappers run inside composeWith with the caller's Composer, read the default mask bit by bit and
 * rebuild Dp from Floats and Color or TextUnit from packed Longs. Card colours flow through
 * RumActionScopeCompanion. LocalCardColors supplies a ContrastModeColors by default, whose
 * adjustColor swaps a card colour for the contrast palette's only while contrast mode is on.
 * Carousel helpers give LazyRow a content lambda whose items take their content type from the item
 * list.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package o

import androidx.compose.foundation.Image
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import com.prirero.android.models.AppScriptInfo
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.cardblock.elements.CardElementMargin
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.homefeed.HomeFeedViewModel

// The Compose API that the home feed's compiled card and empty-block composables (o.RumMonitorBuilderCompanion) call
// under other names: each name here is the served Compose 1.7.6 / coil-compose 2.6.0 API it stands for (see
// o/MenuComposeApi.kt). A Dp is passed as its Float value, as the compiled code passes it; a set default-mask bit means
// the parameter keeps its default.

typealias EmptyBlockModel = app.EmptyStatePayload
typealias EmptyLambdaHolder = Density
typealias BaselineMeasure = androidx.compose.ui.platform.ViewConfiguration
typealias EmptyBoxMeasure = Applier<*>
typealias ImagePainter = Painter

/**
 * Reads the empty-block model's action, key, image url and title as functions.
 */
fun EmptyBlockModel.scriptInfo() = blockAction
fun EmptyBlockModel.key() = id
fun EmptyBlockModel.imageUri() = imageUrl
fun EmptyBlockModel.title() = titleText

/**
 * The composer's applier typed as Applier<*> and its inserting flag, true while new nodes are
 * being created.
 */
fun Composer.applier(): Applier<*> = applier
fun Composer.inserting() = inserting

object CursorHandleDefault {
    /**
     * The empty Modifier as a field, so it is read without a call.
     */
    @JvmField val Empty: Modifier = Modifier
}


object AnimationRunner {
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()
    /**
     * Wraps the Float as Dp for both width and height; 40f gives a 40.dp square.
     */
    fun size(modifier: Modifier, size: Float) = modifier.size(Dp(size))
}

object EstimationHolder {
    /**
     * The same padding on all four sides; 16f adds 16.dp to each.
     */
    fun padding(modifier: Modifier, all: Float) = modifier.padding(Dp(all))
}

object Clickables {
    /**
     * Bit 0 keeps clicking enabled whatever enabled says, and bits 1 and 2 turn the label and role
     * into null; onClick has no default bit. With default = 0b001 and enabled = false, the
     * modifier still responds to clicks.
     */
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, default: Int) =
        modifier.clickable(default.isDefault(0) || enabled, if (default.isDefault(1)) null else onClickLabel,
            if (default.isDefault(2)) null else role, onClick)
}

object AlignmentHolder {
    object Defaults {
        /**
         * Alignment.Start, the Column's default horizontal alignment.
         */
        fun horizontalAlignment(): Alignment.Horizontal = Alignment.Start
    }
}

object ExpandShrinkMeasure {
    @JvmField val instance = Arrangement
    /**
     * Arrangement.Top, the Column's default; instance is the Arrangement object itself.
     */
    fun verticalArrangement(): Arrangement.Vertical = Arrangement.Top
}

object ColumnPolicies {
    /**
     * Foundation's column measure policy for the given arrangement and alignment, computed inside
     * composeWith with the caller's composer.
     */
    fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

object SnackbarLocals {
    /**
     * The names come in pairs that return the same composition local, so localDensity and density
     * read one value.
     */
    fun localDensity() = LocalDensity
    fun localLayoutDirection() = LocalLayoutDirection
    fun localViewConfiguration() = LocalViewConfiguration
    fun density() = LocalDensity
    fun layoutDirection() = LocalLayoutDirection
    fun viewConfiguration() = LocalViewConfiguration
    @JvmField internal val Properties = app.UiNode
}

internal object SheetStateHolder {
    /**
     * factory is ComposeUiNode's companion, and Factory and Companion both point at app.UiNode.
     */
    @JvmField val factory = ComposeUiNode
    @JvmField val Factory = app.UiNode
    @JvmField val Companion = app.UiNode
}

internal object ScrimRenderer {
    /**
     * materialize and materializerOf return the same materializer of the modifier, cast to a
     * three-argument function of updater, composer and changed int.
     */
    fun materialize(modifier: Modifier) =
        materializerOf(modifier).asComposable<Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>>()
    fun materializerOf(modifier: Modifier): Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> =
        androidx.compose.ui.layout.materializerOf(modifier).asComposable()
}

internal object WrapWidthModifier {
    /**
     * Applies block to the node for value through ComposeUpdater.IconCompatParcelizer, the same
     * call NodeUpdater ends in.
     */
    fun <V> set(composer: Composer, value: V, block: ComposeUiNode.(V) -> Unit) = ComposeUpdater.IconCompatParcelizer(composer, value, block)
}

internal object AnimateHelper {
    /**
     * The single ColumnScope object, for content that expects a ColumnScope receiver; size wraps
     * the Float as Dp on both sides.
     */
    @JvmField val scope = ColumnScopeInstance
    fun size(modifier: Modifier, size: Float) = modifier.size(Dp(size))
}

/** The url of an image on the backend ([size] and [flag] as the home feed's images pass them). */
object ImageUrls {
    /**
     * All three resolve through HomeFeedViewModel.resolveUrl with the url alone, so size, flag,
     * default and marker do not change the result.
     */
    fun resolve(url: String, size: Any?, flag: Boolean, default: Int, marker: Any?) = HomeFeedViewModel.resolveUrl(url)
    fun resolveDefault(url: String, size: Any?, flag: Boolean, default: Int, marker: Any?) = HomeFeedViewModel.resolveUrl(url)
    fun write(url: String, size: Any?, flag: Boolean) = HomeFeedViewModel.resolveUrl(url)
}

object PainterLoader {
    /**
     * Remembers a coil painter for the url, so the image loads asynchronously and the painter is
     * kept across recompositions while the url stays the same.
     */
    fun load(url: String, composer: Composer): Painter = composeWith(composer) { rememberAsyncImagePainter(url) }
}

object Images {
    /**
     * Delegates to image with every argument unchanged.
     */
    fun draw(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)

    /**
     * Bits 2 to 6 select Modifier, Alignment.Center, ContentScale.Fit, DefaultAlpha and no colour
     * filter, and a null modifier, alignment or contentScale falls back the same way; painter and
     * contentDescription have no default bits.
     */
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        Image(
            painter, contentDescription,
            if (default.isDefault(2) || modifier == null) Modifier else modifier,
            if (default.isDefault(3) || alignment == null) Alignment.Center else alignment,
            if (default.isDefault(4) || contentScale == null) ContentScale.Fit else contentScale,
            if (default.isDefault(5)) DefaultAlpha else alpha,
            if (default.isDefault(6)) null else colorFilter,
        )
    }
}

/** The material Text (see ComposeText). */
object TapDetector {
    /**
     * Turns a null modifier into Modifier and unpacks the Long colour into a Color, then hands
     * every argument with the same default mask to ComposeText.read.
     */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = ComposeText.read(text, modifier ?: Modifier, Color(color.toULong()), fontSize, fontStyle, fontWeight, fontFamily,
        letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer,
        changed, changed1, default)
    /**
     * A second name for text, with the same arguments in the same order.
     */
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, onTextLayout: Any?, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
}

// The live stream poll button's row (o.OnStopResourceWithStackTraceClosure8x1x1x1): a material Checkbox or RadioButton
// and a spacer in a Row, coloured from the stream's colours (LiveStreamColors; the accent is its primary colour, the
// unchecked colour its first content colour).

typealias `CameraCaptureMetaData$FlashState` = RowScope

/**
 * The accent is the stream colours' primary, and colors is their content colour list, whose first
 * entry the poll row uses for the unchecked state.
 */
val LiveStreamColors.accentColor get() = primary
val LiveStreamColors.colors get() = content
/** A colour read out of the colour list (the compiled code unboxes it). */
val Color.color get() = this

/**
 * Row's default arrangement and alignment, Start and Top; write gives a fixed width in Dp.
 */
internal fun ComposeArrangement.RemoteActionCompatParcelizer(): Arrangement.Horizontal = Arrangement.Start
internal fun ComposeAlignmentsCalls.RatingCompat(): Alignment.Vertical = Alignment.Top
internal fun ComposeFillSize.write(modifier: Modifier, width: Dp) = modifier.width(width)

object `SpringEstimationKt$estimateOverDamped$fnPrime$1` {
    // Foundation's row measure policy for the given arrangement and alignment, computed inside
    // composeWith.
    fun write(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composeWith(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}

object `ContentInViewModifier$modifier$1` {
    fun IconCompatParcelizer(
        checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: CheckboxColors?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // Bit 2 or a null modifier gives Modifier, bit 3 keeps it enabled, bit 4 drops the
        // interaction source and bit 5 or null colours gives CheckboxDefaults.colors(). A null
        // onCheckedChange leaves the material checkbox showing its state without reacting to taps.
        Checkbox(checked, onCheckedChange, if (default.isDefault(2) || modifier == null) Modifier else modifier,
            default.isDefault(3) || enabled, if (default.isDefault(4)) null else interactionSource,
            if (default.isDefault(5) || colors == null) CheckboxDefaults.colors() else colors)
    }
}

object `ScrollState$scrollableState$1` {
    fun write(
        checkedColor: Color, uncheckedColor: Color, checkmarkColor: Long, disabledColor: Long, disabledIndeterminateColor: Long,
        composer: Composer, changed: Int, default: Int,
    ): CheckboxColors = composeWith(composer) {
        // The checked colour is resolved first, because bit 4's default, the disabled
        // indeterminate colour, is that resolved colour at ContentAlpha.disabled. With bits 0 and
        // 4 set, both come from the theme's secondary, the second at disabled alpha. Unchecked
        // defaults to onSurface at 0.6 alpha and the checkmark to surface; checkmark, disabled and
        // indeterminate arrive as packed Longs.
        val checked = if (default.isDefault(0)) MaterialTheme.colors.secondary else checkedColor
        val disabled = if (default.isDefault(3)) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
            else Color(disabledColor.toULong())
        CheckboxDefaults.colors(
            checked,
            if (default.isDefault(1)) MaterialTheme.colors.onSurface.copy(alpha = 0.6f) else uncheckedColor,
            if (default.isDefault(2)) MaterialTheme.colors.surface else Color(checkmarkColor.toULong()),
            disabled,
            if (default.isDefault(4)) checked.copy(alpha = ContentAlpha.disabled) else Color(disabledIndeterminateColor.toULong()),
        )
    }
}

object Orientation {
    fun RemoteActionCompatParcelizer(
        selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?, enabled: Boolean,
        interactionSource: MutableInteractionSource?, colors: RadioButtonColors?, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // The same bits as the checkbox: 2 is the modifier, 3 enabled, 4 the interaction source
        // and 5 the colours. A null onClick leaves the button not clickable.
        RadioButton(selected, onClick, if (default.isDefault(2) || modifier == null) Modifier else modifier,
            default.isDefault(3) || enabled, if (default.isDefault(4)) null else interactionSource,
            if (default.isDefault(5) || colors == null) RadioButtonDefaults.colors() else colors)
    }
}

object `PressGestureScopeImpl$tryAwaitRelease$1` {
    fun IconCompatParcelizer(selectedColor: Color, unselectedColor: Color, disabledColor: Long, composer: Composer, changed: Int, default: Int): RadioButtonColors =
        composeWith(composer) {
            // Selected defaults to the theme's secondary, unselected to onSurface at 0.6 alpha,
            // and disabled to onSurface at ContentAlpha.disabled; only the disabled colour arrives
            // as a packed Long.
            RadioButtonDefaults.colors(
                if (default.isDefault(0)) MaterialTheme.colors.secondary else selectedColor,
                if (default.isDefault(1)) MaterialTheme.colors.onSurface.copy(alpha = 0.6f) else unselectedColor,
                if (default.isDefault(2)) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled) else Color(disabledColor.toULong()),
            )
        }
}


// The card composables' restart groups (o.RumMonitor): a restart group is started under its key, and its scope, when
// there is one, is handed the block that recomposes it.

fun ScopeUpdateScope.write(block: (Composer, Int) -> Unit) = updateScope(block)
internal typealias `PaddingModifier$measure$1` = SkippableUpdater<ComposeUiNode>

// The home feed's card composables (o.RumMonitor) read the card elements that app/CardElements.kt makes, under other
// names: each element type, its settings and the settings' values.

typealias CardElement = app.RumEvent
typealias CardActionsElement = app.RegisterEvent
typealias CardCarouselElement = app.RegisterSequenceEvent
typealias `GlobalRum$$ExternalSyntheticLambda0` = app.ResourceEvent
typealias CardImageElement = app.ErrorEvent
typealias CardMediaTextElement = app.FeatureFlagEvent
typealias CardTagElement = app.StartViewEvent
typealias CardTextElement = app.UserActionEvent
typealias CarouselLayout = app.SessionAction
typealias ImageLayout = feed.ImageConfig
typealias PaddedCardElement = feed.ElementConfig
typealias RumAttributes = app.MediaTextConfig
typealias RumErrorSource = app.TagConfig
typealias `RumMonitor$DefaultImpls` = Configs.TagItemConfig
typealias RumMonitorDefaultImpls = Configs.TagItemConfig
typealias `RumMonitor$Builder` = Configs.TextConfig

/**
 * The element accessors return fields as they are, except where a cast or conversion is noted
 * below.
 */
fun RumResourceKind.IconCompatParcelizer() = id
fun RumResourceKind.RemoteActionCompatParcelizer() = action
fun RumResourceKind.read() = data
fun app.RegisterSequenceEvent.write() = severity
fun app.RegisterSequenceEvent.layout() = attributes
/**
 * Casts the attributes; an element holding other settings throws ClassCastException.
 */
fun app.ResourceEvent.write() = attributes as NoOpRumResourceAttributesProvider
/**
 * Throws NullPointerException when the image element has no severity set.
 */
fun app.ErrorEvent.read() = severity!!
fun app.ErrorEvent.layout() = attributes
fun app.FeatureFlagEvent.elementId() = id
fun app.FeatureFlagEvent.write() = attributes
/** A tag element's settings (the video and unknown elements, which share its class, have others). */
fun app.StartViewEvent.write() = attributes as app.TagConfig
val app.UserActionEvent.write get() = severity
val app.UserActionEvent.style get() = attributes

val app.SessionAction.write get() = cardWeight
val app.SessionAction.padding get() = attributes
fun feed.ElementConfig.padding() = marginValue()
/**
 * A missing margin counts as 0, so leftMargin null and topMargin 12 read as 0f and 12f.
 */
val CardElementMargin.write get() = (leftMargin ?: 0).toFloat()
val CardElementMargin.top get() = (topMargin ?: 0).toFloat()
val CardElementMargin.end get() = (rightMargin ?: 0).toFloat()
val CardElementMargin.read get() = (bottomMargin ?: 0).toFloat()
val NoOpRumResourceAttributesProvider.read get() = thickness
val NoOpRumResourceAttributesProvider.IconCompatParcelizer get() = color
val feed.ImageConfig.write get() = height

val app.MediaTextConfig.AudioAttributesCompatParcelizer get() = imageSrc
val app.MediaTextConfig.`MediaBrowserCompat$CustomActionResultReceiver` get() = shouldShowUserInitials
val app.MediaTextConfig.AudioAttributesImplBaseParcelizer get() = imageWidth
val app.MediaTextConfig.IconCompatParcelizer get() = imageHeight
val app.MediaTextConfig.write get() = imageShape
/**
 * The Int sizes become Floats for the Dp and TextUnit wrappers; an imageCornerRadius of 8 reads as
 * 8f.
 */
val app.MediaTextConfig.read get() = imageCornerRadius.toFloat()
val app.MediaTextConfig.ParcelableVolumeInfo get() = title
val app.MediaTextConfig.`MediaSessionCompat$QueueItem` get() = titleFontSize.toFloat()
val app.MediaTextConfig.`MediaSessionCompat$ResultReceiverWrapper` get() = titleColor
val app.MediaTextConfig.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver` get() = titleMaxNumOfLines
val app.MediaTextConfig.RatingCompat get() = subtitle
val app.MediaTextConfig.MediaMetadataCompat get() = subtitleFontSize.toFloat()
val app.MediaTextConfig.`MediaBrowserCompat$MediaItem` get() = subtitleColor
val app.MediaTextConfig.MediaDescriptionCompat get() = subtitleMaxNumOfLines
val app.MediaTextConfig.`MediaBrowserCompat$ItemReceiver` get() = sideTitle
val app.MediaTextConfig.`MediaBrowserCompat$SearchResultReceiver` get() = sideTitleFontSize.toFloat()
val app.MediaTextConfig.AudioAttributesImplApi26Parcelizer get() = sideTitleColor
val app.MediaTextConfig.AudioAttributesImplApi21Parcelizer get() = sideTitleAction

val Configs.TextConfig.IconCompatParcelizer get() = alignment
val Configs.TextConfig.write get() = size.toFloat()
val Configs.TextConfig.read get() = color
val Configs.TextConfig.AudioAttributesCompatParcelizer get() = maxNumOfLines

val app.TagConfig.write get() = title
val app.TagConfig.AudioAttributesCompatParcelizer get() = tagElements
val app.TagConfig.state get() = selectable

/** The theme's colours: a colour string parsed, or the fallback when it isn't one. */
fun ThemeHelper.Companion.read() = getInstance()
/**
 * read gives null for a string that is not a colour, while resolveColor gives the fallback Int
 * instead.
 */
fun ThemeHelper.read(color: String?) = parseColorOrNull(color)
fun ThemeHelper.resolveColor(color: String?, fallback: Int) = parseColorOr(color, fallback)

/** The colours the cards are drawn in: in contrast mode a card colour gives way to the contrast palette's. */
interface RumActionScopeCompanion {
    val contrastMode: Boolean
    // Colours travel as Longs holding a Color's raw ULong bits, so Color(value.toULong()) rebuilds
    // them without loss.
    fun adjustColor(primaryColor: Long, color: ContrastModeColor, isUserColor: Boolean): Long
    fun primaryColor(): Long
    fun backgroundColor(): Long
    fun foregroundColor(): Long
    fun findDragHolder(node: com.fasterxml.jackson.databind.JsonNode, path: String): DragObserverHolder?
    fun colorFor(node: com.fasterxml.jackson.databind.JsonNode, path: String, color: ContrastModeColor): Long
    fun colorForKey(path: String, node: com.fasterxml.jackson.databind.JsonNode): Long
    fun rippleConfig(key: String, node: com.fasterxml.jackson.databind.JsonNode, color: ContrastModeColor): RippleConfiguration
}
typealias `RumActionScope$Companion` = RumActionScopeCompanion
/**
 * The Color's bits go out as a Long, adjustColor may replace them, and the Long comes back as a
 * Color. Outside contrast mode in ContrastModeColors, the colour that goes in comes back out.
 */
fun RumActionScopeCompanion.read(color: Color, contrast: ContrastModeColor, isUserColor: Boolean) =
    Color(adjustColor(color.value.toLong(), contrast, isUserColor).toULong())
fun RumActionScopeCompanion.resolve(color: Color, contrast: ContrastModeColor, isUserColor: Boolean) = read(color, contrast, isUserColor)

/** The app's contrast mode (ContrastModeHelper) as the cards' colours. */
class ContrastModeColors(private val helper: ContrastModeHelper) : RumActionScopeCompanion {
    // Follows helper.hasAppearance() on every read, so a change shows the next time colours are
    // read.
    override val contrastMode get() = helper.hasAppearance()
    // Outside contrast mode the card's own colour passes through; isUserColor does not affect the
    // result here.
    override fun adjustColor(primaryColor: Long, color: ContrastModeColor, isUserColor: Boolean) =
        if (contrastMode) Color(helper.colorOf(color)).value.toLong() else primaryColor
    // Each palette colour is the helper's Int colour made into a Color and then into its packed
    // Long.
    override fun primaryColor() = Color(helper.colorOf(ContrastModeColor.Primary)).value.toLong()
    override fun backgroundColor() = Color(helper.colorOf(ContrastModeColor.Background1)).value.toLong()
    override fun foregroundColor() = Color(helper.colorOf(ContrastModeColor.Foreground1)).value.toLong()
    // Always null in this implementation, whatever node and path are given.
    override fun findDragHolder(node: com.fasterxml.jackson.databind.JsonNode, path: String): DragObserverHolder? = null
    override fun colorFor(node: com.fasterxml.jackson.databind.JsonNode, path: String, color: ContrastModeColor) = Color(helper.colorOf(color)).value.toLong()
    // Always Color.Unspecified's packed value, whatever the path and node.
    override fun colorForKey(path: String, node: com.fasterxml.jackson.databind.JsonNode) = Color.Unspecified.value.toLong()
    override fun rippleConfig(key: String, node: com.fasterxml.jackson.databind.JsonNode, color: ContrastModeColor) = RippleConfig.create()
}
/**
 * A static local: without a provider above, readers get a ContrastModeColors built from
 * ServiceLocator.contrastModeHelper. Changing a provided value recomposes the whole subtree under
 * the provider, not only the readers.
 */
val LocalCardColors = staticCompositionLocalOf<RumActionScopeCompanion> { ContrastModeColors(ServiceLocator.contrastModeHelper) }
object NoOpUserInfoProvider {
    /**
     * Both names return LocalCardColors.
     */
    fun AudioAttributesCompatParcelizer(): CompositionLocal<RumActionScopeCompanion> = LocalCardColors
    fun contrastLocal(): CompositionLocal<RumActionScopeCompanion> = LocalCardColors
}

// The card composables' layout, list, image and text calls.

typealias `VectorConvertersKt$IntSizeToVector$2` = LazyListScope
typealias ItemFoundInScroll = ComposableLambda
typealias `AndroidSelectionHandles_androidKt$drawSelectionHandle$1` = Painter
typealias FragmentTagUsageViolation = Transformation
typealias `Ripple$rememberUpdatedInstance$1` = TextLayoutResult
typealias `AbstractFuture$Failure$1` = DecodeState
typealias `ImageLoader$Builder$build$1` = ClassResolver
typealias `RumMonitor$10$invoke$$inlined$items$default$4` = RumMonitorInvokeInlinedItemsDefaultClosure10x4
typealias `RumMonitor$10$invoke$$inlined$items$default$3` = `RumMonitor$4$invoke$$inlined$items$default$3`

/** The decoder's position. */
var DecodeState.AudioAttributesCompatParcelizer: Int
    get() = position
    set(value) { position = value }

/**
 * Delegates to Clickables.clickable with the same default bits.
 */
object ClickableModifier {
    fun read(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, default: Int) =
        Clickables.clickable(modifier, enabled, onClickLabel, role, onClick, default)
}

/**
 * CenterVertically, Start and Top, the alignments and arrangement the card rows and columns ask
 * for.
 */
internal fun ComposeAlignmentsCalls.AudioAttributesImplApi21Parcelizer(): Alignment.Vertical = Alignment.CenterVertically
internal fun ComposeAlignmentsCalls.MediaMetadataCompat(): Alignment.Horizontal = Alignment.Start
internal fun ComposeArrangement.`MediaBrowserCompat$CustomActionResultReceiver`(): Arrangement.Vertical = Arrangement.Top
/**
 * An Int dp value as Dp; 12 gives 12.dp.
 */
internal fun ComposeDp.read(value: Int) = Dp(value.toFloat())
internal fun ComposeFillSize.IconCompatParcelizer(modifier: Modifier) = modifier.fillMaxWidth()
/**
 * Fixed width and height, in that order.
 */
internal fun ComposeFillSize.AudioAttributesCompatParcelizer(modifier: Modifier, width: Dp, height: Dp) = modifier.size(width, height)
/**
 * Turns start into its Float and top into Dp, with 0.dp when bit 1 is set, then calls
 * ComposePadding.IconCompatParcelizer with end, bottom and the mask unchanged.
 */
internal fun ComposePadding.IconCompatParcelizer(modifier: Modifier, start: Dp, top: Float, end: Float, bottom: Float, default: Int) =
    ComposePadding.IconCompatParcelizer(modifier, start.value, if (default.isDefault(1)) 0.dp else Dp(top), end, bottom, default)
/**
 * Padding with each of the four sides given as Dp.
 */
internal fun ComposePadding.RemoteActionCompatParcelizer(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp) =
    modifier.padding(start, top, end, bottom)

object `SnackbarKt$OneRowSnackbar$2$measure$4` {
    // The Configuration and Context composition locals.
    fun RemoteActionCompatParcelizer() = LocalConfiguration
    fun IconCompatParcelizer() = LocalContext
}

/**
 * PaddingValues from the four sides in start, top, end, bottom order; marker does not change it.
 */
fun `SuspendAnimationKt$animate$3`(start: Dp, top: Dp, end: Dp, bottom: Dp, marker: Byte) = PaddingValues(start, top, end, bottom)

/** A restartable composable lambda under [key] (see common.ComposableLambda). */
fun `LazyAnimateScrollKt$animateScrollToItem$2$5`(key: Int, tracked: Boolean) = common.ComposableLambda(key, tracked)

/** items: [count] items, each drawn by the compiled [itemContent]. */
fun LazyListScope.AudioAttributesCompatParcelizer(
    count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Function4<Any?, Any?, Any?, Any?, Unit>,
) = items(count, key, contentType, itemContent.asComposable<@Composable LazyItemScope.(Int) -> Unit>())

/** The content type of items(List): none. */
object `RumMonitor$4$invoke$$inlined$items$default$1` {
    // Every item gets a null content type, so all items share one type for composition reuse.
    @JvmField val write: (Any?) -> Any? = { null }
}
object `RumMonitor$10$invoke$$inlined$items$default$1` {
    /**
     * The same null content type under another name.
     */
    @JvmField val INSTANCE: (Any?) -> Any? = { null }
}

/** The content type of item [index] of items(List). */
class `RumMonitor$4$invoke$$inlined$items$default$3`(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    /**
     * Looks up the item at index and asks contentType for it; an index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int) = contentType(items[index])
}

object `TransitionKt$updateTransition$2` {
    /** LazyRow. */
    fun RemoteActionCompatParcelizer(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        horizontalArrangement: Arrangement.Horizontal?, verticalAlignment: Alignment.Vertical?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // Bits 0 to 7 give Modifier, a freshly remembered LazyListState, zero padding, no
        // reversal, Start, Top, the default fling and scrolling on. Under bit 3 reverseLayout
        // stays false whatever is passed, and under bit 7 userScrollEnabled stays true. content
        // has no default bit.
        LazyRow(
            if (default.isDefault(0) || modifier == null) Modifier else modifier,
            if (default.isDefault(1) || state == null) rememberLazyListState() else state,
            if (default.isDefault(2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
            !default.isDefault(3) && reverseLayout,
            if (default.isDefault(4) || horizontalArrangement == null) Arrangement.Start else horizontalArrangement,
            if (default.isDefault(5) || verticalAlignment == null) Alignment.Top else verticalAlignment,
            if (default.isDefault(6) || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
            default.isDefault(7) || userScrollEnabled,
            content,
        )
    }
}

/** The carousel's edge inset, as the card carousel view pads its pager (8dp). */
object CarouselMetrics {
    /**
     * 8f, read as dp by the caller.
     */
    fun edgeInset() = 8.0f
}

object `DragGestureDetectorKt$awaitLongPressOrCancellation$1` {
    /** Divider. */
    fun AudioAttributesCompatParcelizer(modifier: Modifier, color: Color, thickness: Dp, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        composeWith(composer) {
            // Only startIndent has a default bit, bit 3, which gives 0.dp; modifier, colour and
            // thickness always come from the caller.
            Divider(modifier, color, thickness, if (default.isDefault(3)) 0.dp else Dp(startIndent))
        }
}

/**
 * variant returns null, so no size is asked for.
 */
object ImageSizes {
    /** The image size the cards ask for: none in particular. */
    fun variant(): Any? = null
}

object `AnimatedEnterExitMeasurePolicy$maxIntrinsicHeight$1` {
    /**
     * Delegates to Images.image with every argument unchanged.
     */
    fun write(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = Images.image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)
}

internal object `SuspendAnimationKt$callWithFrameNanos$2` {
    /**
     * The single RowScope object, for content that expects a RowScope receiver.
     */
    @JvmField val read = RowScopeInstance
}

/** A round avatar showing [initials], for a media text without its photo. */
object MutableUserInfoProvider {
    /**
     * Bit 1 or a null modifier starts from Modifier; size and initials always come from the
     * caller.
     */
    fun RemoteActionCompatParcelizer(
        size: Dp, modifier: Modifier?, initials: String, textStyle: Any?, enabled: Boolean, color: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = composeWith(composer) {
        // Order matters: size comes before clip, and clip before background, so the onSurface fill
        // at 12% alpha is cut to a circle exactly size wide. Putting background before clip would
        // paint a square. contentAlignment centres the initials.
        Box((if (default.isDefault(1) || modifier == null) Modifier else modifier).size(size).clip(CircleShape)
            .background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
            Text(initials)
        }
    }
}

/** A coil image request, built from what the card sets on it. */
object ImageRequests {
    /**
     * Set data, sizeSpec and transformations, then call read; each read builds a new ImageRequest
     * from the current values. An empty transformation list loads the image as it is, and a null
     * sizeSpec leaves the size to coil.
     */
    class Builder(private val context: Context) {
        var data: Any? = null
        var sizeSpec: Size? = null
        var transformations: List<Transformation> = emptyList()
        fun read(): ImageRequest = ImageRequest.Builder(context).data(data).transformations(transformations)
            .apply { sizeSpec?.let { size(it) } }.build()
    }
}

object `FragmentStrictMode$Flag` {
    /**
     * A square coil Size in pixels, so 96 gives 96 by 96; default does not change it.
     */
    fun read(size: Int, default: Int) = Size(size, size)
}

/**
 * A coil transformation that crops the image to a circle.
 */
fun `SpecialEffectsController$Operation$State`() = CircleCropTransformation()
/**
 * Corner radii in coil's order: top left, top right, bottom left, bottom right.
 */
fun SuperNotCalledException(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) =
    RoundedCornersTransformation(topLeft, topRight, bottomLeft, bottomRight)

object `GlobalSnapshot$takeNestedMutableSnapshot$1` {
    // Ellipsis as its Int value, which the Text wrappers turn back with TextOverflow(overflow).
    fun AudioAttributesCompatParcelizer() = TextOverflow.Ellipsis.ordinalValue()
}
private fun TextOverflow.ordinalValue() = value

object `InspectionTablesKt$LocalInspectionTables$1` {
    /** A packed TextUnit. */
    fun write(packed: Long) = packed
}

/** TextStyle with its colour and font size; the rest keep their defaults. */
fun `CommonRippleIndicationInstance$addRipple$2`(
    color: Color, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, textAlign: Any?, textDirection: Any?, lineHeight: Long,
    textIndent: Any?, default: Int,
) = TextStyle(color = color, fontSize = TextUnit(fontSize))

/** The material Text, with its colour given as a packed Long. */
internal fun ComposeText.read(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
    default: Int,
) = composeWith(composer) {
    // Passes only text, modifier, colour, textAlign, overflow, softWrap, maxLines, onTextLayout
    // and style, so font size, weight, family, spacing, decoration and line height come from style
    // or Text's defaults. Bit 12 keeps softWrap true, and bit 13 gives unlimited lines.
    Text(
        text,
        if (default.isDefault(1) || modifier == null) Modifier else modifier,
        if (default.isDefault(2)) Color.Unspecified else Color(color.toULong()),
        textAlign = if (default.isDefault(9)) null else textAlign,
        overflow = if (default.isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
        softWrap = default.isDefault(12) || softWrap,
        maxLines = if (default.isDefault(13)) Int.MAX_VALUE else maxLines,
        onTextLayout = if (default.isDefault(14) || onTextLayout == null) ({}) else onTextLayout,
        style = if (default.isDefault(15) || style == null) LocalTextStyle.current else style,
    )
}

object `SaverKt$AutoSaver$2` {
    /**
     * TextAlign values as Ints, rebuilt with TextAlign(value), so IconCompatParcelizer(write())
     * gives TextAlign.Right.
     */
    fun write() = TextAlign.Right.value
    fun AudioAttributesImplBaseParcelizer() = TextAlign.Left.value
    fun AudioAttributesCompatParcelizer() = TextAlign.Center.value
    fun IconCompatParcelizer(value: Int) = TextAlign(value)
}

/**
 * The layout's multi-paragraph, and from that its line count.
 */
val TextLayoutResult.write get() = multiParagraph
val MultiParagraph.read get() = lineCount

/** The image request's painter, remembered. */
fun AudioAttributesImplApi21Parcelizer.write(model: Any?, composer: Composer): Painter =
    composeWith(composer) { rememberAsyncImagePainter(model) }
/**
 * Returns the list unchanged; the next function takes initials from AvatarFactory.
 */
fun AudioAttributesImplApi21Parcelizer.IconCompatParcelizer(transformations: List<Transformation>) = transformations
fun AudioAttributesImplApi21Parcelizer.`MediaBrowserCompat$ItemReceiver`(name: String) = AvatarFactory.initials(name)
/** mutableStateOf with the structural policy. */
fun AudioAttributesImplApi21Parcelizer.read(value: String, policy: Any?) = mutableStateOf(value)
/**
 * Sets the state's value, and readers are notified only when the state's policy finds the new
 * value different.
 */
fun <T> MutableState<T>.IconCompatParcelizer(value: T) { this.value = value }

/** Modifier.then. */
fun Modifier.AudioAttributesCompatParcelizer(other: Modifier?) = then(other!!)

/** The carousel's card content (RumMonitorInvokeInlinedItemsDefaultClosure4x4) for [items], [width] wide. */
fun `RumMonitor$4$invoke$$inlined$items$default$4`(items: List<*>, onAction: (String, AppScriptInfo?) -> Unit, width: Dp, changed: Int) =
    RumMonitorInvokeInlinedItemsDefaultClosure4x4(items, onAction as kotlin.jvm.functions.Function2<*, *, *>, width.value, changed)

// The card composables as the list item closures call them.
fun RumMonitor.ResourceRow(kind: RumResourceKind, onAction: kotlin.jvm.functions.Function2<*, *, *>, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    writeCardBlock(kind, onAction as (String, AppScriptInfo?) -> Unit, modifier, composer, changed, default)
/**
 * Delegates to writeTagItem with the same item, selection and composer.
 */
fun RumMonitor.ItemRow(item: Configs.TagItemConfig, selected: Boolean, composer: Composer, changed: Int) =
    writeTagItem(item, selected, composer, changed)

/** Colours (Color's companion) as the cards' closures name them. */
typealias DragObserverHolder = Color
/**
 * Copies the colour with its alpha replaced; 0.5f gives it half transparency.
 */
fun Color.Companion.withAlpha(color: Color, alpha: Float) = color.copy(alpha = alpha)
/**
 * Always white, whatever the theme.
 */
fun Color.Companion.surfaceColor() = White
object ShadowPalette {
    fun shadowColor() = Color.Black
}

object Shadows {
    /**
     * Wraps the elevation as Dp; clip decides whether content is also clipped to the shape.
     */
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Color, spotColor: Color) =
        modifier.shadow(Dp(elevation), shape, clip, ambientColor, spotColor)
}

object CornerShapes {
    /**
     * Rounds every corner by the same radius in dp.
     */
    fun rounded(size: Float): Shape = RoundedCornerShape(Dp(size))
}

object Backgrounds {
    /**
     * Fills the background with the colour, clipped to the shape.
     */
    fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
}

/**
 * A fixed width, with the Float wrapped as Dp.
 */
fun AnimationRunner.width(modifier: Modifier, width: Float) = modifier.width(Dp(width))
/**
 * Bit 0 or 1 leaves that bound Dp.Unspecified, meaning no constraint; default = 0b10 with min 48f
 * gives a minimum of 48.dp and no maximum.
 */
fun AnimationRunner.heightIn(modifier: Modifier, min: Float, max: Float, default: Int) =
    modifier.heightIn(if (default.isDefault(0)) Dp.Unspecified else Dp(min), if (default.isDefault(1)) Dp.Unspecified else Dp(max))
/**
 * Bits 0 to 3 set start, top, end and bottom to 0.dp. default = 0b1010 zeroes top and bottom and
 * keeps start and end from the arguments.
 */
fun EstimationHolder.paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
    modifier.padding(
        if (default.isDefault(0)) 0.dp else Dp(start), if (default.isDefault(1)) 0.dp else Dp(top),
        if (default.isDefault(2)) 0.dp else Dp(end), if (default.isDefault(3)) 0.dp else Dp(bottom),
    )
/**
 * horizontal applies to start and end, and vertical to top and bottom.
 */
fun EstimationHolder.paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(Dp(horizontal), Dp(vertical))
