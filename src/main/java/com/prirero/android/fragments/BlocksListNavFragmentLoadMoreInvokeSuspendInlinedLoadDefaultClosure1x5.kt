/*
 * Issues the GET only for its side effect: the result is discarded and nothing is emitted, so
 * collection ends once the request returns or fails.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.MiscUtilsKt as ApiClient
import o.Logger

/** Sends a GET request, reporting any failure */
class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val useCache: Boolean,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            client.request("GET", url, headers = headers, isStatic = useCache)
        } catch (e: Exception) {
            Logger.report(e)
        }
    }
}
