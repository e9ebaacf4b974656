/*
 * Presents a flow of cached responses as a flow of JSON strings; each collect wraps the downstream
 * collector in HandlerStringCollector, so nulls never reach it.
 */
package com.prirero.android.fragments

import o.ResponseEntity as CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandlerStringFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(HandlerStringCollector(collector))
    }
}
