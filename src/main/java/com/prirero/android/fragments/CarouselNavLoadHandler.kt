/*
 * Collector adapter that casts each value to a cached response and forwards its responseJson
 * string. Null values and null JSON are skipped.
 */
package com.prirero.android.fragments

import o.ResponseEntity as CachedResponse
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavLoadHandler(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        value?.let {
            collector.emit((value as CachedResponse).responseJson ?: return)
        }
    }
}
