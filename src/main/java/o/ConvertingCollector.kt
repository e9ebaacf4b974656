/*
 * Wraps a collector of T in one that accepts any value. Each value is converted to T by the shared
 * Jackson mapper, using the given type reference, and then passed on; if conversion fails, emit
 * throws.
 */
package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        ObjectMapperFactory.getMapper().convertValue(value, reference).also {
            collector.emit(it)
        }
    }
}
