/*
 * Collector that casts each value to String, decodes it with an explicit type argument through the
 * shared mapper, and forwards it; a null or non-String value fails the cast.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector2<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val s = value as String

        val decoded = ObjectMapperFactory.getMapper().readValue<T>(s, reference)

        collector.emit(decoded)
    }
}
