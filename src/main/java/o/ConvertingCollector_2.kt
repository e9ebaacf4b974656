package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which converts the incoming values to Java [type] using the [mapper].
 */
class ConvertingCollector_2<T>(
    private val collector: FlowCollector<Any?>,
    private val type: TypeReference<Any?>
) : FlowCollector<T> {
    /**
     * Each value is converted with the shared mapper before reaching the downstream collector, so
     * conversion failures propagate as flow errors.
     */
    override suspend fun emit(value: T) {
        collector.emit(ObjectMapperFactory.getMapper().convertValue(value, type))
    }
}
