/*
 * Turns an upstream flow of JSON strings into a flow of decoded lists of maps by collecting
 * through the decoding collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow_2(private val flow : Flow<Any?>, private val reference: TypeReference<*>) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(JsonDecodingCollector_2(collector, reference))
    }
}
