/*
 * Exposes a flow of nullable responses as a flow of their JSON strings, applying
 * StringDecodingCollector on each collection.
 */
package com.prirero.android.fragments

import o.ResponseEntity as JsonResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlowAdapter(private val upstream: Flow<JsonResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StringDecodingCollector(collector))
    }
}
