/*
 * Forwards the JSON body of each response downstream as a string.
 */
package com.prirero.android.fragments

import o.ResponseEntity as ExceptionHandlerResult
import kotlinx.coroutines.flow.FlowCollector

class PayloadExtractor(
    private val collector: FlowCollector<String>,
) : FlowCollector<ExceptionHandlerResult?> {
    override suspend fun emit(value: ExceptionHandlerResult?) {
        // Null responses and null bodies are skipped and never emitted.
        val payload = value?.responseJson ?: return
        collector.emit(payload)
    }
}
