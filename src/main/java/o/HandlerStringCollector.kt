package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps cached responses into their JSON text for downstream parsing.
 */
class HandlerStringCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    // Forwards the stored JSON of each cached response; null responses or null JSON are skipped.
    override suspend fun emit(value: T) {
        (value as ResponseEntity?)?.responseJson?.let { json ->
            collector.emit(json)
        }
    }
}
