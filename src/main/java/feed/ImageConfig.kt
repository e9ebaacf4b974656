/*
 * Holds image size, corner, title, subtitle and overlay settings, handing the margin to
 * ElementConfig.
 */
package feed

import com.prirero.android.cardblock.elements.CardElementMargin as Margin

/**
 * Data class equality and copy cover every constructor property, margin included.
 */
data class ImageConfig(

    override val margin: Margin,
    val width: Int,
    val height: Int,
    val maxWidth: Int,
    val cornerRadius: Int,
    val title: String,
    val titleColor: String,
    val titleSize: Int,
    val titleStyle: String,
    val titleMaxLines: Int,
    val subtitle: String,
    val subtitleColor: String,
    val subtitleSize: Int,
    val subtitleStyle: String,
    val overlayColor: String,
    val overlayOpacity: Float,
) : ElementConfig(margin)
