/*
 * Casts each value to ResponseEntity and forwards its responseJson, skipping null entities and
 * null JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class StringExtractingCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as ResponseEntity?)
            ?.responseJson
            ?.let { collector.emit(it) }
    }
}
