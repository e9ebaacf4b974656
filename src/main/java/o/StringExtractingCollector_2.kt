/*
 * Sends the responseJson string of each DocumentRecord downstream and drops null records or
 * records whose responseJson is null.
 */
package o

import o.ResponseEntity as DocumentRecord

import kotlinx.coroutines.flow.FlowCollector

class StringExtractingCollector_2<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<DocumentRecord?> {
    override suspend fun emit(value: DocumentRecord?) {
        val json = value?.responseJson
        if (json != null) {
            collector.emit(json)
        }
    }
}
