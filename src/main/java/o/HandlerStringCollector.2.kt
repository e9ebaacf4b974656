package o

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the body of each response that has one. */
class HandlerStringCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {
    /**
     * A null value or a response without a body is dropped, not forwarded.
     */
    override suspend fun emit(value: T) {
        (value as ApiResponse?)?.body?.also {
            collector.emit(it)
        }
    }
}
