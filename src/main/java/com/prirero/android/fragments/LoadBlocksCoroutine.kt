/*
 * Flow body that loads a block list for a path. It first sends a POST through the API client, then
 * reads the stored response keyed by path, parameter hash and event id. Without remote mode, or
 * after a failed request, it decodes one stored snapshot. Otherwise it streams every distinct
 * stored change, decoded on the client's dispatcher.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory

class LoadBlocksCoroutine(
    private val remote: Boolean,
    private val utils: ApiClient,
    private val path: String,
    private val readParams: Map<String, String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
    private val writeParams: Map<String, String>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Any exception becomes null, which only selects the snapshot branch; the response itself
        // is never read.
        val downloadBlocks = runCatching {
            utils.request("POST", path, readParams, writeParams, remote)
        }.getOrNull()

        // The event may not be set yet; an empty id is used then
        val eventId = try {
            utils.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }

        // For example, remote true with a successful request streams live; remote false reads the
        // snapshot even though the request was still sent.
        if (!remote || downloadBlocks == null) {
            // Fall back to a single read of the cached response
            val setupExceptionHandler = utils.database.getUploadWorkerDao().getResponse(
                path,
                readParams.hashCode(),
                eventId
            ) ?: return

            // Reached only when a stored row exists; a missing row returns early, so the flow
            // completes without emitting.
            val itemList: List<BlockInfo<*, *>> = ObjectMapperFactory.getMapper().readValue(setupExceptionHandler.responseJson, reference)
            collector.emit(itemList)
        } else {
            // The live branch decodes with a new BlockListTypeReference instead of the reference
            // passed in.
            val jsonBlockListFlow = BlockListTypeReference()

            // Same key as the snapshot lookup, so both branches read the same row.
            val urlFlow = utils.database.getUploadWorkerDao().getResponseFlow(
                path,
                readParams.hashCode(),
                eventId
            )

            // distinctUntilChanged drops repeated equal responses before decoding; flowOn runs
            // lookup, unwrapping and parsing on utils.dispatcher.
            collector.emitAll(
                JsonBlockListFlow(
                    HandlerStringFlow(urlFlow.distinctUntilChanged()),
                    jsonBlockListFlow
                ).flowOn(utils.dispatcher)
            )
        }
    }
}
