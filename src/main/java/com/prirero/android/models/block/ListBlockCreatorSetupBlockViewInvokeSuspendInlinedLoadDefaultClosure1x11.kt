/*
 * Loads list rows for a block by first issuing a POST through the service, then reading the stored
 * response keyed by endpoint, request-body hash and the current event's eidPid. When caching is on
 * and the request returned a value, it emits each distinct stored response, parsed from JSON on
 * the service's IO dispatcher. Otherwise it emits the stored rows once, or nothing if no response
 * is stored.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.prirero.android.utils.ObjectMapperFactory

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val service: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>,
    private val additionalHeaders: Map<String, String>,
) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {

        val initialValue = try {
            service.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        } catch (ignore: Throwable) {
            // Any failure from the request becomes null, which sends control to the
            // single-emission branch below.
            null
        }

        // Use empty eid/pid keys for cached data if user is not logged in.
        val eidPid = service.getCurrentEvent()?.appEIDPID ?: ""

        // Map.hashCode sums the hashes of the entries, so bodies with equal entries in any order
        // share one cache key.
        val endpointHash = bodyWithRequiredParams.hashCode()
        if (cache && initialValue != null) {
            // Observe on underlying API response cache values.
            val dataCache = service.database.getUploadWorkerDao()
            val rowsTypeRef = ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11x1()
            collector.emitAll(dataCache.getResponseFlow(endpoint, endpointHash, eidPid)
                .distinctUntilChanged() // Ensure we only send rows when the data has actually changed.
                .mapNotNull { responseJson -> responseJson?.responseJson }
                .map { responseJson -> ObjectMapperFactory.getMapper().readValue(responseJson, rowsTypeRef) }
                .flowOn(service.ioDispatcher))
        } else {
            // Emit the cached rows once.
            val dataCache = service.database.getUploadWorkerDao()
            // Returns without emitting when nothing is stored for this key, so the flow completes
            // empty.
            val responseData = dataCache.getResponse(endpoint, bodyWithRequiredParams.hashCode(), eidPid) ?: return
            val rows: List<ListRowBlockInfo> =
                ObjectMapperFactory.getMapper().readValue(responseData.responseJson, typeRef)
            collector.emit(rows)
        }

    }
}
