/*
 * Passes each cached entry's response JSON downstream and skips null entries and entries that have
 * no JSON.
 */
package com.prirero.android.fragments

import o.ResponseEntity as CachedEntry
import kotlinx.coroutines.flow.FlowCollector

class HandlerNameCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedEntry?> {
    override suspend fun emit(value: CachedEntry?) {
        value?.responseJson?.let {
            collector.emit(it)
        }
    }
}
