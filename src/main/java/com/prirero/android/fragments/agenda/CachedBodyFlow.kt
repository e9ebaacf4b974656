/*
 * Reads the wrapped flow only when this flow is collected, and forwards each non-null body in
 * order.
 */
package com.prirero.android.fragments.agenda

import o.ResponseEntity as CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each cached response to its body, skipping nulls
class CachedBodyFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Bodies are emitted inside the upstream collect, in the same coroutine and order as
        // received.
        flow.collect { value ->
            value?.responseJson?.let { body ->
                collector.emit(body)
            }
        }
    }
}
