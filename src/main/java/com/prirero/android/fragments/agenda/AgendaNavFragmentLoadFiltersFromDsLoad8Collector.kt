package com.prirero.android.fragments.agenda

import o.ResponseEntity as CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the raw body of each cached response, skipping missing ones.
 */
class AgendaNavFragmentLoadFiltersFromDsLoad8Collector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast lets a null through; a null response or a null body emits nothing downstream.
        val response = value as CachedResponse?
        response?.responseJson?.let { rawJson ->
            collector.emit(rawJson)
        }
    }
}
