/*
 * Converts one card element into an event object that carries a fresh random UUID string as its
 * id. toRumEvent chooses the event class from the element type and calls read, which builds an
 * attributes object from the element's config and fills every missing or blank value with a fixed
 * default. readMargins supplies the margin object for the config-backed branches. The only shared
 * state is the module-level ObjectMapper, which read uses for side-title action params.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType.ACTIONS
import com.prirero.android.cardblock.elements.CardElementType.CAROUSEL
import com.prirero.android.cardblock.elements.CardElementType.DIVIDER
import com.prirero.android.cardblock.elements.CardElementType.IMAGE
import com.prirero.android.cardblock.elements.CardElementType.MEDIATEXT
import com.prirero.android.cardblock.elements.CardElementType.TAG
import com.prirero.android.cardblock.elements.CardElementType.TEXT
import com.prirero.android.cardblock.elements.CardElementType.UNKNOWN
import com.prirero.android.cardblock.elements.CardElementType.VIDEO
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import java.util.UUID
import app.BlockMapper as BlockInfoMapper
import app.MediaTextConfig as MediaTextAction
import com.prirero.android.cardblock.elements.CardElementMargin as ElementAttributes
import feed.ElementConfig as DividerAction
import feed.ElementConfig as RumAction
import feed.ElementConfig as StartViewAction
import feed.ImageConfig as ResourceAction
import o.Configs.TextConfig as TextAction
import kotlin.sequences.emptySequence

/**
 * Created once and reused on every read call; only the MEDIATEXT side-title action uses it.
 */
private val objectMapper = ObjectMapper()

/**
 * Each branch asserts read's result is non-null and casts it to the type that branch expects, so
 * read must return a matching type for every element type. A null config on IMAGE also throws
 * here.
 */
fun toRumEvent(impl: CardElementImpl<*>, isTablet: Boolean): RumEvent {
    // Used as the TEXT severity when the config is not a TextElementConfig or has no text.
    val impossiblePlatform = ""
    return when (impl.elementType) {
        MEDIATEXT -> FeatureFlagEvent(UUID.randomUUID().toString(), attributes = read(impl, isTablet)!! as MediaTextAction, target = null)
        // The severity slot holds the image URL taken from the config.
        IMAGE -> ErrorEvent(UUID.randomUUID().toString(), attributes = read(impl, isTablet)!! as ResourceAction, target = null, severity = (impl.cardElementConfig!! as ImageElementConfig).url)
        // ACTIONS builds no attributes, so read is not called for it.
        ACTIONS -> RegisterEvent(UUID.randomUUID().toString(), target = null)
        DIVIDER -> ResourceEvent(UUID.randomUUID().toString(), attributes = read(impl, isTablet)!! as DividerAction)
        VIDEO -> StartViewEvent(UUID.randomUUID().toString(), attributes = read(impl, isTablet)!! as StartViewAction, target = null)
        TEXT -> UserActionEvent(
            UUID.randomUUID().toString(),
            attributes = read(impl, isTablet)!! as TextAction,
            target = null,
            severity = (impl.cardElementConfig as? TextElementConfig)?.text ?: impossiblePlatform
        )
        // Every nested card block is passed through BlockInfoMapper.collectCard with the same
        // isTablet flag. The list is mapped eagerly and then wrapped as a sequence, so three
        // blocks yield a three-item sequence. A missing config or list yields an empty sequence.
        CAROUSEL -> RegisterSequenceEvent(
            UUID.randomUUID().toString(),
            target = null,
            severity = (impl.cardElementConfig as? CarouselElementConfig)?.cardBlockInfos?.map {
                BlockInfoMapper.collectCard(it, isTablet)
            }?.asSequence() ?: emptySequence(),
            attributes = read(impl, isTablet)!! as SessionAction
        )
        TAG -> {
            StartViewEvent(UUID.randomUUID().toString(), attributes = read(impl, isTablet)!! as StartViewAction, target = null)
        }
        // A null elementType ends up here as well, which keeps the when exhaustive; it is treated
        // like VIDEO and TAG.
        UNKNOWN, null -> StartViewEvent(UUID.randomUUID().toString(), attributes = read(impl, isTablet)!! as StartViewAction, target = null)
    }
}
/**
 * Only MEDIATEXT, TEXT, IMAGE and CAROUSEL read their config; every other type, including null,
 * gets DefaultRumAction. No branch returns null, even though the return type allows it.
 */
private fun read(impl: CardElementImpl<*>, isTablet: Boolean): RumAction? = when (impl.elementType) {
    MEDIATEXT -> {

        // Throws if the config is null or is not a MediaTextElementConfig.
        val cardElementConfig = (impl.cardElementConfig!! as MediaTextElementConfig)
        // Empty strings become null or the "#808080" colour. Sizes of zero or below fall back to
        // 18, 16 and 14, so a titleSize of 0 becomes 18. Unset max-line counts become
        // Int.MAX_VALUE. shouldShowUserInitials is taken from isTablet. Image numbers default to
        // 0, and every margin defaults to 8.
        MediaTextAction(
         cardElementConfig.title.takeIf { it.isNotEmpty() },
         titleColor = cardElementConfig.titleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
         titleFontSize = cardElementConfig.titleSize?.toInt()?.takeIf { it > 0 } ?: 18,
         titleStyleType = cardElementConfig.titleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextAction.DEFAULT_TITLE_STYLE_TYPE,
         titleMaxNumOfLines = cardElementConfig.titleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
         subtitle = cardElementConfig.subtitle?.takeIf { it.isNotEmpty() },
         subtitleColor = cardElementConfig.subtitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
         subtitleFontSize = cardElementConfig.subtitleSize?.toInt()?.takeIf { it > 0 } ?: 16,
         subtitleMaxNumOfLines = cardElementConfig.subTitleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
         subtitleStyleType = cardElementConfig.subtitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextAction.DEFAULT_SUBTITLE_STYLE_TYPE,
         sideTitle = cardElementConfig.sideTitle?.takeIf { it.isNotEmpty() },
         sideTitleColor = cardElementConfig.sideTitleColor?.takeIf { it.isNotEmpty() } ?: "#808080",
         sideTitleFontSize = cardElementConfig.sideTitleSize?.toInt()?.takeIf { it > 0 } ?: 14,
         sideTitleStyleType = cardElementConfig.sideTitleStyle?.let { TextElementStyleType.fromString(it) } ?: MediaTextAction.DEFAULT_SIDE_TITLE_STYLE_TYPE,
         sideTitleAction = cardElementConfig.sideTitleAction?.let {
                // Jackson's convertValue reshapes actionParams into a Map<String, Any> before
                // AppScriptInfo is built from the path and that map.
                AppScriptInfo.fromPathAndParams(it.actionPath, objectMapper.convertValue(it.actionParams, object : TypeReference<Map<String, Any>>() {}))
         },
         shouldShowUserInitials = isTablet,
         imageSrc = cardElementConfig.imageUrl ?: "",
         imageWidth = cardElementConfig.imageWidth?.toInt() ?: 0,
         imageHeight = cardElementConfig.imageHeight?.toInt() ?: 0,
         imageCornerRadius = cardElementConfig.imageCornerRadius?.toInt() ?: 0,
         imageShape = cardElementConfig.imageShape?.let { CardElementShape.fromString(it) } ?: CardElementShape.SQUARE,
         margin = (cardElementConfig).readMargins(8,8,8,8)
        )
    }
    // Unlike MEDIATEXT, an empty colour is passed through as is. Only a missing colour falls back
    // to "#808080". Size defaults to 14, max lines to 30, and margins to 0.
    TEXT -> {
        val cardElementConfig = (impl.cardElementConfig!! as TextElementConfig)
        TextAction(
            margin = cardElementConfig.readMargins(0,0,0,0),
            size = cardElementConfig.size?.toInt() ?: 14,
            color = cardElementConfig.color ?: "#808080",
            style = cardElementConfig.style ?: "",
            alignment = cardElementConfig.alignment ?: "",
            maxNumOfLines = cardElementConfig.maxNumOfLines?.toInt() ?: 30
        )
    }
    // Every missing number becomes 0, every missing string becomes empty, and overlay opacity
    // becomes 0f. Margins default to 0 on each side.
    IMAGE -> {
        val cardElementConfig = (impl.cardElementConfig!! as ImageElementConfig)
        ResourceAction(
            margin = (cardElementConfig).readMargins(0,0,0,0),
            width = cardElementConfig.width?.toInt() ?: 0,
            height = cardElementConfig.height?.toInt() ?: 0,
            maxWidth = cardElementConfig.maxWidth?.toInt() ?: 0,
            cornerRadius = cardElementConfig.cornerRadius?.toInt() ?: 0,
            titleColor = cardElementConfig.titleColor ?: "",
            title = cardElementConfig.title ?: "",
            titleStyle = cardElementConfig.titleStyle ?: "",
            titleSize = cardElementConfig.titleSize?.toInt() ?: 0,
            titleMaxLines = cardElementConfig.titleMaxLines?.toInt() ?: 0,
            subtitleColor = cardElementConfig.subtitleColor ?: "",
            subtitle = cardElementConfig.subtitle ?: "",
            subtitleSize = cardElementConfig.subtitleSize?.toInt() ?: 0,
            subtitleStyle = cardElementConfig.subtitleStyle ?: "",
            overlayColor = cardElementConfig.overlayColor ?: "",
            overlayOpacity = cardElementConfig.overlayOpacity?.toFloat() ?: 0f
        )
    }
    VIDEO -> DefaultRumAction
    ACTIONS -> DefaultRumAction
    // The margins go into the attributes parameter, and cardWeight defaults to 0.5 when absent.
    CAROUSEL -> {
        val cardElementConfig = (impl.cardElementConfig!! as CarouselElementConfig)
        SessionAction(
            attributes = cardElementConfig.readMargins(0,0,0,0),
            cardWeight = cardElementConfig.cardWeight?.toDouble() ?: 0.5
        )
    }
    DIVIDER -> DefaultRumAction
    TAG -> DefaultRumAction
    UNKNOWN -> DefaultRumAction
    else -> DefaultRumAction
}

/**
 * The parameters arrive as top, bottom, left, right, but ElementAttributes is built as left, top,
 * right, bottom. Because zero counts as unset, an explicit leftMargin of 0 on a MEDIATEXT element
 * still comes out as 8.
 */
private fun CardElementConfig.readMargins(topMargin: Int, botMargin: Int, leftMargin: Int, rightMargin: Int): ElementAttributes {
    // A missing or zero margin falls back to the given default
    return ElementAttributes(
        this.cardElementMargin?.leftMargin?.toInt()?.takeIf { it != 0 } ?: leftMargin,
        this.cardElementMargin?.topMargin?.toInt()?.takeIf { it != 0 } ?: topMargin,
        this.cardElementMargin?.rightMargin?.toInt()?.takeIf { it != 0 } ?: rightMargin,
        this.cardElementMargin?.bottomMargin?.toInt()?.takeIf { it != 0 } ?: botMargin
    )
}
