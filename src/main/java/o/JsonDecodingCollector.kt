/*
 * Collector that casts each value to String, parses it with the shared mapper into the reference
 * type and forwards the result; a null or non-String value fails the cast.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val s = value as String

        val decoded = ObjectMapperFactory.getMapper().readValue(s, reference)

        collector.emit(decoded)
    }
}
