/*
 * A suspend function object, run with a scope it ignores, that replaces the event's menu items
 * with the given rows and passes the event to saveMenuItems.
 */
package o

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope

/**
 * Converts the rows to maps, stores them as the event's menu items
 * and saves the event.
 */
class SetMenuItemsCoroutine(
    private val menuViewModel: MenuViewModel,
    private val prevList: List<Row>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without an event it throws before any row is converted.
        val event: PrireRoEvent = menuViewModel.miscUtils.event
            ?: throw UninitializedPropertyAccessException("lateinit property event has not been initialized")
        // Stores one map per row, in list order, under the single key "items".
        event.menuItems = mapOf("items" to prevList.map {
            val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
            mapper.convertValue(
                it,
                MenuItemTypeReference()
            )
        })
        menuViewModel.miscUtils.saveMenuItems(event)
    }
}
