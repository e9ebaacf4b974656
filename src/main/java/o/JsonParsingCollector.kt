/*
 * Parses each incoming JSON string into T with MiscUtilsKt.mapper and the type token, then emits
 * the result; a parse exception stops the collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        val parsed = MiscUtilsKt.mapper.readValue<T>(value, reference)
        collector.emit(parsed)
    }
}
