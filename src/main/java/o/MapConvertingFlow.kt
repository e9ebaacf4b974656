/*
 * Cold flow that converts each untyped source value into a list of string-keyed maps, one element
 * at a time, through MapConvertingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapConvertingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
): Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(MapConvertingCollector(collector, reference))
    }
}
