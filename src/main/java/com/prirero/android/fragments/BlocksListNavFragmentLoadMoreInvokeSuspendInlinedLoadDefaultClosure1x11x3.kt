/*
 * Turns a flow of nullable responses into a flow of their JSON strings through PayloadExtractor,
 * which drops null responses and null bodies.
 */
package com.prirero.android.fragments

import o.ResponseEntity as ExceptionHandlerResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x11x3(
    private val source: Flow<ExceptionHandlerResult?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PayloadExtractor(collector))
    }
}
