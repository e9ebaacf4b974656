/*
 * Suspend function that sends a GET to endpoint with the extra headers and cache flag, and hands
 * any exception to ErrorReporter.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorReporter
import o.MiscUtilsKt

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x5(
        private val client: MiscUtilsKt,
        private val endpoint: String,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(col: FlowCollector<List<BlockInfo<*, *>>>) {
        // Failures are reported instead of rethrown; nothing is emitted
        try {
            client.request("GET", endpoint, null, additionalHeaders, cache)
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException, so a cancelled request is
            // reported here and not passed on to the caller.
            ErrorReporter.report(e)
        }
    }
}
