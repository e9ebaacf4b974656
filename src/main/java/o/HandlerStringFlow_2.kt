package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Adapts Flow<Any?> → Flow<String> (body of the ApiResponse). */
class HandlerStringFlow_2(
    private val upstream: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // The cast happens per value, so a non-ApiResponse upstream value fails when it is
        // collected.
        upstream.collect(HandlerStringCollector_2(collector))
    }
}
