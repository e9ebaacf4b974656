/*
 * Sends a GET request through MiscUtils with the stored endpoint, headers and cache flag, and
 * reports any Exception instead of letting it propagate.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.MiscUtilsKt as MiscUtils
import o.ErrorReporter.reportError

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val misc: MiscUtils,
    private val endpoint: String,
    private val headers: Map<String, String>,
    private val cache: Boolean
) {
    // Performs the request without emitting its result; failures are only reported.
    suspend operator fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        try {
            misc.request(
                method = "GET",
                endpoint = endpoint,
                headers = headers,
                isStatic = cache
            )
        } catch (e: Exception) {
            // Kotlin's CancellationException is an Exception, so a cancelled coroutine also lands
            // here and is reported rather than rethrown.
            reportError(e)
        }
    }
}
