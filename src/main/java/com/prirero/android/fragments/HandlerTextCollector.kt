/*
 * Forwards the responseJson text of each incoming CachedDocument downstream, skipping null
 * documents and documents whose text is null.
 */
package com.prirero.android.fragments

import o.ResponseEntity as CachedDocument
import kotlinx.coroutines.flow.FlowCollector

class HandlerTextCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a CachedDocument makes this cast throw.
        val json = (value as CachedDocument?)?.responseJson
        if (json != null) {
            collector.emit(json)
        }
    }
}
