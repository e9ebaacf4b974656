/*
 * Casts each value to a ResponseEntity and emits its responseJson; a value of any other type fails
 * the cast with ClassCastException.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as JsonRecord

class ValueExtractingCollector<T>(
    private val collector: FlowCollector<String>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only non-null strings are passed on
        val string = (value as JsonRecord?)?.responseJson
        string?.let { collector.emit(it) }
    }
}
