package o

import com.prirero.android.models.AppScriptInfo

/**
 * The text config is passed to UiElement as its element config.
 */
data class TextElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val textConfig: TextConfig,
    val text: String,
) : UiElement(id, action, textConfig as ElementConfig)
