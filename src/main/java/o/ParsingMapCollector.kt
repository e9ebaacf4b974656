/*
 * Collector that parses each upstream value as JSON into a Map<String, Any?> using the shared
 * mapper and reference. It emits the result downstream. A non-string value fails the cast, and a
 * parse exception propagates and ends collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ParsingMapCollector<T>(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a non-null String makes this cast throw.
        val json = (value as String)

        val parsed : Map<String, Any?> = ObjectMapperFactory.getMapper().readValue(json, reference)
        this.collector.emit(parsed)
    }
}
