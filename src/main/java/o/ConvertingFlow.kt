/*
 * Exposes an untyped source flow as a flow of string-keyed maps. Collecting it collects the source
 * and routes each element through ConvertingCollector before it reaches the caller.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow(
    private val sourceFlow: Flow<Any>,
    private val reference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        sourceFlow.collect(ConvertingCollector(collector, reference))
    }
}
