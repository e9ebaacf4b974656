/*
 * Fetches url with a GET through client, casts the response to String and parses it with
 * HttpClient.mapper and reference into a BlockInfo list, then emits it once. A failed request, a
 * non-String response or a parse error propagates to the caller.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

import o.MiscUtilsKt as HttpClient

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val client: HttpClient,
    private val url: String,
    private val headers: Map<String, String>?,
    private val flag: Boolean,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        val response = client
            .request("GET", url, headers = headers.orEmpty(), isStatic = flag) as String

        val objectMapper = HttpClient.mapper
        val data = objectMapper.readValue<List<BlockInfo<*, *>>>(response, reference)
        return collector.emit(data)
    }
}
