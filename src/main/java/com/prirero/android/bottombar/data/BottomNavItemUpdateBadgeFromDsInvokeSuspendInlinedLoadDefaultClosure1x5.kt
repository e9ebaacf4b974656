/*
 * Wraps one GET request as a flow body that emits nothing, so collecting it only triggers the
 * request and reports any exception instead of throwing it.
 */
package com.prirero.android.bottombar.data

import o.MiscUtilsKt as ApiClient
import o.ErrorReporter.reportException
import kotlinx.coroutines.flow.FlowCollector

/** Sends a GET request to [endpoint] and reports any failure. Nothing is emitted to the collector.
 */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val client: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<Badge>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Badge>) {
        try {
            // The response is ignored, and cache is passed on as isStatic.
            client.request(
                method = "GET",
                endpoint = endpoint,
                headers = additionalHeaders,
                isStatic = cache
            )
        } catch (e: Exception) {
            // After reporting, the invocation returns normally, so the collector sees an empty
            // flow rather than an error.
            reportException(e)
        }
    }
}
