/*
 * Turns a flow of JSON strings into lists of maps by sending each element through
 * JsonDecodingCollector_5 each time collect is called.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow_5(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
        flow.collect(JsonDecodingCollector_5(collector, reference))
}
