/*
 * Collector that forwards each entity's responseJson string downstream. A null entity or a null
 * responseJson is skipped, and any other type fails the cast.
 */
package o

import o.ResponseEntity as StatusEntity

import kotlinx.coroutines.flow.FlowCollector

class StringFieldCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val contents = (value as StatusEntity?)?.responseJson

        contents?.let {
            this.collector.emit(contents)
        }
    }
}
