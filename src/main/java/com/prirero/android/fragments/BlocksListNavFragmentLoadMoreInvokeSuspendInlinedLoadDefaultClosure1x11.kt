/*
 * Runs a POST request through the client, turning any failure into null, then reads the response
 * stored under the same url, header hash and event id from the upload worker DAO. When caching is
 * on and the request returned a value, it emits every distinct change of that stored response,
 * passing the DAO flow through the x3 and x5 closures with an x4 instance on the client's
 * dispatcher. Otherwise it reads the stored response once, parses its JSON into the type of
 * reference and emits it. If nothing is stored, nothing is emitted.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt as ApiClient
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Sends a POST request, then emits the response stored for it
 */
class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val useCache: Boolean,
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<String, String>,
    private val reference: TypeReference<*>,
    private val params: Map<String, String>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Catching Throwable means a failed request never ends the flow; it only switches to the
        // one-shot branch below.
        val response = try {
            client.request("POST", url, headers, params, useCache)
        } catch (ignore: Throwable) {
            null
        }
        // The live flow is used only when both conditions hold, so a failed request with caching
        // on still gets the one-shot read.
        if (useCache && response != null) {
            val typeReference = BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x11x4()
            collector.emitAll(
                BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x11x5(
                    BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x11x3(
                        client.database.getUploadWorkerDao()
                            .getResponseFlow(
                                url,
                                headers.hashCode(),
                                client.event?.appEIDPID ?: ""
                            )
                            .distinctUntilChanged()
                    ),
                    typeReference
                )
                    .flowOn(client.dispatcher)
            )
        } else {
            // fallback
            val response = client.database.getUploadWorkerDao()
                .getResponse(url, headers.hashCode(), client.event?.appEIDPID ?: "") ?: return

            // readValue is outside any try, so JSON that does not fit reference throws to the
            // collector.
            val parsedItems: Any = ObjectMapperFactory.getMapper()
                .readValue(response.responseJson, reference)
            collector.emit(parsedItems)
        }
    }
}
