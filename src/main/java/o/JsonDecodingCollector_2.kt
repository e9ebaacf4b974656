/*
 * Wraps a downstream collector so each emitted value is cast to String, parsed by the shared
 * mapper into the reference's type, and forwarded.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector_2<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<*>) : FlowCollector<Any?> {
    /**
     * Collects the given [value] emitted by a flow
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        collector.emit(MiscUtilsKt.mapper.readValue(value as String, reference) as T)
    }
}
