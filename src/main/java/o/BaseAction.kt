package o

import com.prirero.android.cardblock.elements.CardElementMargin as Attributes
import com.prirero.android.models.AppScriptInfo

/**
 * Every action carries its attributes from construction.
 */
sealed class Action(
    val attributes: Attributes
)

/**
 * An action with an id and the app script it runs; [applyFields] leaves the base action unchanged.
 */
abstract class BaseAction(open val id: String, open val action: AppScriptInfo?) {
    open fun applyFields(data: Any, uiState: String): BaseAction = this
}
