package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that converts the incoming values of [source] into Java [type].
 */
class ConvertingFlow_2(
    private val source: Flow<Any?>,
    private val type: TypeReference<Any?>
) : Flow<Any?> {

    /**
     * Conversion happens lazily per collection; every collect call re-collects the source and
     * converts each value on emission.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ConvertingCollector_2(collector, type))
    }
}
