package o

import com.prirero.android.models.AppScriptInfo
import feed.ElementConfig

/**
 * An element shown on screen: its id, the app script it runs when tapped, and its display config
 * (TextElement is one).
 */
abstract class UiElement(
    open val id: String,
    open val action: AppScriptInfo?,
    val config: ElementConfig,
)
