/*
 * Adapts a string collector into a map collector: each incoming JSON string is parsed by the
 * shared Jackson mapper into a string-keyed map and then forwarded downstream.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapDecodeCollector<T> constructor(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, reference))
    }
}
