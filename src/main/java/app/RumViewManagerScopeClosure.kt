/*
 * Looks up the id and display name for an OpenTok subscriber. Its stream's connection data is
 * parsed only the first time that subscriber is asked for. The resulting pair is cached in the
 * scope's subscriber info flow, keyed by subscriber, and later calls return the cached pair.
 */
package app

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import o.RumViewManagerScope

class RumViewManagerScopeClosure(
    private val subscriber: Subscriber,
    private val scope: RumViewManagerScope
) : suspend (CoroutineScope) -> Pair<String, String> {

    override suspend fun invoke(coroutineScope: CoroutineScope): Pair<String, String> {
        val stream: Stream = subscriber.stream
        // On a cache hit, parsing is skipped and the stored pair is returned directly.
        if (!RumViewManagerScope.subscriberInfoFlow(scope).value.containsKey(subscriber)) {
            val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
            // The connection data carries the participant's id and display name as JSON
            val connectionData: String = stream.connection.data
            val map = mapper.readValue(connectionData, object : TypeReference<Map<String, String>>() {})
            var id: String? = map["id"]
            // A missing key becomes an empty string, so both parts of the cached pair are
            // non-null.
            if (id == null) {
                id = ""
            }
            var name: String? = map["name"]
            if (name == null) {
                name = ""
            }
            // Copies the current map, adds the entry, and emits the copy as the flow's new value
            // instead of changing the existing map.
            val mutableMap = RumViewManagerScope.subscriberInfoFlow(scope).value.toMutableMap()
            mutableMap[subscriber] = id to name
            RumViewManagerScope.subscriberInfoFlow(scope).emit(mutableMap)
        }
        // The !! depends on the entry being cached or just emitted, and throws if the key is
        // absent when read here.
        return RumViewManagerScope.subscriberInfoFlow(scope).value[subscriber]!!
    }
}
