package o

import o.ResponseEntity as CachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each cached response of [flow] to its body, dropping missing ones, so the bodies can be fed
 * into [JsonDecodingFlow].
 */
internal class StringFlowAdapter(
    private val flow: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(MappingCollector(collector))

    private class MappingCollector<T>(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null value or a null body is dropped rather than emitted, so downstream decoding
            // only sees non-null strings; a non-CachedResponse value throws here.
            val data = (value as CachedResponse?)?.responseJson
            if (data != null) collector.emit(data)
        }
    }
}
