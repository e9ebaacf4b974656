package com.prirero.android.fragments.agenda

import common.ResponseWrapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts [ResponseWrapper.body] and ignores null responses. Extracted bodies are passed to
 * [collector].
 */
class BodyCollector(private val collector: FlowCollector<String>) :
    FlowCollector<ResponseWrapper?> {
    override suspend fun emit(value: ResponseWrapper?) {
        // A null wrapper and a null body are both skipped. An empty body string is still
        // forwarded.
        value?.body?.let { collector.emit(it) }
    }
}
