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
abstract class BaseAction(override val id: String, open val action: AppScriptInfo?) : DataEntry {
    open fun applyFields(data: Any, uiState: String): BaseAction = this

    override fun withValue(value: Any, elementId: String): DataEntry = applyFields(value, elementId)
}
