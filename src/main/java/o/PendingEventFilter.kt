/*
 * Registers again, through PushRegistration.register, only those events from a database
 * transaction whose eid appears as a value in the pending store. It runs as a suspend function
 * that takes a CoroutineScope.
 */
package o

import androidx.room.withTransaction
import app.PushRegistration
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope

class PendingEventFilter : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null result from getAll becomes an empty map, so no event matches and nothing is
        // registered.
        val localStoredTimestamp: Map<*, *> = PushRegistration.storage.pending.getAll() ?: HashMap<Any?, Any?>()

        val miscUtils = ServiceLocator.miscUtils
        @Suppress("UNCHECKED_CAST")
        val prireroEvents = miscUtils.database.withTransaction(MiscUtilsClosure10(miscUtils))
        val dismissedEvents: MutableList<PrireRoEvent> = mutableListOf()

        // Keep the events whose id is among the stored values
        prireroEvents.forEach {
                // containsValue checks the map's values, not its keys, so an eid stored only as a
                // key does not match.
                if(localStoredTimestamp.containsValue(it.eid))
                    dismissedEvents += it
        }

        // Registration starts only after filtering ends, with one call per match in the order the
        // transaction returned them.
        dismissedEvents.forEach {
                PushRegistration.register(it)
        }
    }
}
