/*
 * Sends a GET to url through client, with headers (an empty map when null) and flag as isStatic.
 * Any Exception goes to ErrorReporter.report. The response is discarded and nothing is emitted to
 * collector.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

import o.ErrorReporter
import o.MiscUtilsKt as HttpClient

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val client: HttpClient,
    private val url: String,
    private val headers: Map<String, String>?,
    private val flag: Boolean
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        try {
            client.request("GET", url, headers = headers.orEmpty(), isStatic = flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
