/*
 * A UI element holding text and its text config, which UiElement receives as its ElementConfig.
 */
package o

import com.prirero.android.models.AppScriptInfo
import feed.ElementConfig
import o.Configs.TextConfig

data class TextElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val textConfig: TextConfig,
    val text: String,
) : UiElement(id, action, textConfig as ElementConfig)
