package o

import o.ResponseEntity as CachedResponse

import kotlinx.coroutines.flow.FlowCollector

// Passes on the body of each stored response, skipping missing ones
class HandlerStringCollector_3(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
