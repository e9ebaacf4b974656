package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope

class PendingEventFilter : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing preferences map is treated as empty, so no event matches and nothing is
        // written.
        val localStoredTimestamp: Map<*, *> = EventTimestampStore.storage().preferences.getAll() ?: HashMap<Any?, Any?>()

        val miscUtils = ComponentProvider.miscUtils()
        @Suppress("UNCHECKED_CAST")
        val prireroEvents = miscUtils.database.runInTransaction(MiscUtilsClosure10(miscUtils)) as List<PrireRoEvent>
        val dismissedEvents: MutableList<PrireRoEvent> = mutableListOf()

        // Keep the events whose id is among the stored values
        prireroEvents.forEach {
                // Matches the event id against stored values, not keys.
                if(localStoredTimestamp.containsValue(it.eid))
                    dismissedEvents += it
        }

        // Writing happens after the scan so the store is not changed while it is read.
        dismissedEvents.forEach {
                EventTimestampStore.write(it)
        }
    }
}
