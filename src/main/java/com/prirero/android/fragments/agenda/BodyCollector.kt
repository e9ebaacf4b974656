package com.prirero.android.fragments.agenda

import o.ResponseEntity as ResponseWrapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts [ResponseWrapper.responseJson] and ignores null responses. Extracted bodies are passed to
 * [collector].
 */
class BodyCollector(private val collector: FlowCollector<String>) :
    FlowCollector<ResponseWrapper?> {
    override suspend fun emit(value: ResponseWrapper?) {
        // A null wrapper and a null body are both skipped. An empty body string is still
        // forwarded.
        value?.responseJson?.let { collector.emit(it) }
    }
}
