/*
 * Describes one card element that shows a title, a subtitle and a side title next to an image, for
 * a renderer to lay out. Each text has its own color, font size and style, the title and subtitle
 * also cap their line count, and the side title can carry a script action. The image is set by
 * source, size, corner radius and shape. The margin goes to the ElementConfig superclass.
 */
package app

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.cardblock.elements.CardElementMargin as Attributes
import feed.ElementConfig as AttributedConfig

/**
 * The subtitle's line cap comes before its style, but the title's comes after, so positional calls
 * must follow this exact order.
 */
public data class MediaTextConfig(
    val title: String?,
    val titleColor: String,
    val titleFontSize: Int,
    val titleStyleType: TextElementStyleType,
    val titleMaxNumOfLines: Int,
    val subtitle: String?,
    val subtitleColor: String,
    val subtitleFontSize: Int,
    val subtitleMaxNumOfLines: Int,
    val subtitleStyleType: TextElementStyleType,
    val sideTitle: String?,
    val sideTitleColor: String,
    val sideTitleFontSize: Int,
    val sideTitleStyleType: TextElementStyleType,
    val sideTitleAction: AppScriptInfo?,
    val shouldShowUserInitials: Boolean,
    val imageSrc: String?,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageCornerRadius: Int,
    val imageShape: CardElementShape,
    override val margin: Attributes
) : AttributedConfig(margin) {

    /**
     * The constructor has no default values, so callers must pass these styles in themselves.
     */
    companion object {
        // Default text styles for the title, subtitle and side title
        val DEFAULT_TITLE_STYLE_TYPE: TextElementStyleType = TextElementStyleType.BOLD
        val DEFAULT_SUBTITLE_STYLE_TYPE: TextElementStyleType = TextElementStyleType.NORMAL
        val DEFAULT_SIDE_TITLE_STYLE_TYPE: TextElementStyleType = TextElementStyleType.NORMAL
    }
}
