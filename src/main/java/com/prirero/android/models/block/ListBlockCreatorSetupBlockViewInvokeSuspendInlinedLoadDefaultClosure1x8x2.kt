/*
 * Turns a flow of nullable ExceptionHandler items into a flow of their responseJson strings by
 * passing each item through ExceptionHandlerStringCollector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as ExceptionHandler

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x2(
    private val upstream: Flow<ExceptionHandler?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            ExceptionHandlerStringCollector(
                collector
            )
        )
    }
}
