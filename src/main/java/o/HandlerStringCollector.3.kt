package o

import kotlinx.coroutines.flow.FlowCollector

// Passes on the body of each stored response, skipping missing ones
class HandlerStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.body?.let { collector.emit(it) }
    }
}
