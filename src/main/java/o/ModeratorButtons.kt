/*
 * Wraps a list of moderator buttons as an updatable resource with an id. The public constructor
 * assigns a random UUID, while update builds a new instance under the same id from a raw list
 * converted with Jackson. Equality and hashing both use buttons and id.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptButton
import com.prirero.android.utils.ObjectMapperFactory
import java.util.UUID

class ModeratorButtons private constructor(
  val buttons: List<ModeratorButton>,
  override val id: String
) : UpdatableResource(id) {

  constructor(buttons: List<ModeratorButton>) : this(buttons, UUID.randomUUID().toString())

  // A raw list replaces the buttons while keeping this id; anything else is handled by the base class.
  override fun update(params: Any, idToken: String): UpdatableResource {
    return when (params) {
      is List<*> -> {
        val mapper = ObjectMapperFactory.getMapper()
        // The anonymous TypeReference keeps the element type at runtime, so convertValue builds
        // AppScriptButton objects instead of generic maps.
        val listType = object : TypeReference<List<AppScriptButton>>() {}
        val appScriptButtonList = mapper.convertValue<List<AppScriptButton>>(params, listType)

        val buttons = appScriptButtonList.map {
          ModeratorButton(
            label = it.label,
            iconUrl = it.iconUrl,
            isSelected = it.isSelected,
            action = it.action
          )
        }
        // Reusing this.id keeps the replacement as the same resource, and only the private
        // constructor accepts a given id.
        return ModeratorButtons(buttons, this.id)
      }
      else -> {
        super.update(params, idToken)
      }
    }
  }

  override fun toString(): String {
    return "ModeratorButtons(buttons=$buttons, id=$id)"
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ModeratorButtons) return false
    if (buttons != other.buttons) return false
    if (id != other.id) return false
    return true
  }


  override fun hashCode(): Int {
    return buttons.hashCode() * 31 + id.hashCode()
  }
}
