/*
 * Flow that maps each upstream nullable response to its responseJson string through
 * NullableHandlerCollector and skips nulls; each collect collects upstream again.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as ExceptionHandler

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x2(
        private val upstream: Flow<ExceptionHandler?>
) : Flow<String> {
    override suspend fun collect(col: FlowCollector<String>) {
        upstream.collect(NullableHandlerCollector(col))
    }
}
