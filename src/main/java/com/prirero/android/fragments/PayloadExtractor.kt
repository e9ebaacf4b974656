package com.prirero.android.fragments

import common.ExceptionHandlerResult
import kotlinx.coroutines.flow.FlowCollector

class PayloadExtractor(
    private val collector: FlowCollector<String>,
) : FlowCollector<ExceptionHandlerResult?> {
    /**
     * Null results and results without a payload are dropped silently, so downstream may receive
     * nothing.
     */
    override suspend fun emit(value: ExceptionHandlerResult?) {
        val payload = value?.payload ?: return
        collector.emit(payload)
    }
}
