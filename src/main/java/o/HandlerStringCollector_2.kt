package o

import o.ResponseEntity as ApiResponse

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the body of each response that has one. */
class HandlerStringCollector_2<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {
    /**
     * A null value or a response without a body is dropped, not forwarded.
     */
    override suspend fun emit(value: T) {
        (value as ApiResponse?)?.responseJson?.also {
            collector.emit(it)
        }
    }
}
