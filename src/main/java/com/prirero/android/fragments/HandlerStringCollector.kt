/*
 * Unwraps cached responses into their JSON strings for a downstream string collector.
 */
package com.prirero.android.fragments

import o.ResponseEntity as CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class HandlerStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // A null response, or one with null JSON, emits nothing.
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
