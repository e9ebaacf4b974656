/*
 * Unwraps stored documents into their response JSON for a downstream string collector.
 */
package com.prirero.android.models.ds

import o.ResponseEntity as StoredDocument
import kotlinx.coroutines.flow.FlowCollector

class HandlerWriteCollector(private val collector: FlowCollector<String>) : FlowCollector<StoredDocument?> {
    override suspend fun emit(value: StoredDocument?) {
        val str = value?.responseJson
        // Skips null documents and null JSON.
        if (str != null) collector.emit(str)
    }
}
