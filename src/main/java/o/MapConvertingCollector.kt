/*
 * Converts each received value to T with MiscUtilsKt.mapper.convertValue and the type token, then
 * emits the converted value downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class MapConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(MiscUtilsKt.mapper.convertValue(value, reference))
    }
}
