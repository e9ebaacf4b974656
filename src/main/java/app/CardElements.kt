package app

import com.prirero.android.cardblock.elements.CardElementMargin
import com.prirero.android.models.AppScriptInfo
import feed.ElementConfig
import feed.ImageConfig
import o.Configs
import o.DataEntry
import o.RumResourceKind

/*
 * The elements of a card block as toRumEvent makes them from the card's element configs (written from its calls), each
 * with the display settings `read` gives it and a fresh random id; [target] is the element's own action.
 */

sealed class RumEvent(override val id: String) : DataEntry

/** A media-text element. */
class FeatureFlagEvent(id: String, val attributes: MediaTextConfig, val target: AppScriptInfo?) : RumEvent(id)

/** An image element; [severity] is the image's url. */
class ErrorEvent(id: String, val attributes: ImageConfig, val target: AppScriptInfo?, val severity: String?) : RumEvent(id)

/** An actions element. */
class RegisterEvent(id: String, val target: AppScriptInfo?) : RumEvent(id)

/** A divider. */
class ResourceEvent(id: String, val attributes: ElementConfig) : RumEvent(id)

/** A video, tag or unknown element. */
class StartViewEvent(id: String, val attributes: ElementConfig, val target: AppScriptInfo?) : RumEvent(id)

/** A text element; [severity] is its text. */
class UserActionEvent(id: String, val attributes: Configs.TextConfig, val target: AppScriptInfo?, val severity: String) : RumEvent(id)

/** A carousel; [severity] holds its cards. */
class RegisterSequenceEvent(id: String, val target: AppScriptInfo?, val severity: Sequence<RumResourceKind>, val attributes: SessionAction) :
    RumEvent(id)

/** A carousel's settings: its margin and the share of the width one card takes. */
data class SessionAction(val attributes: CardElementMargin, val cardWeight: Double) : ElementConfig(attributes)

/** The settings of an element that has none of its own: no margin. */
object DefaultRumAction : ElementConfig(CardElementMargin())
