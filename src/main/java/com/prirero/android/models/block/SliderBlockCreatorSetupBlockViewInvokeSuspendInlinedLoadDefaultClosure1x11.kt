/*
 * Loads a BlockInfo list for a POST endpoint into a flow collector. The request runs first, and
 * any failure is swallowed. The emitted data is then read back from the upload worker DAO, keyed
 * by endpoint, the body map's hashCode and the current event's appEIDPID. With cache set and a
 * non-null response, it streams each distinct change of the stored JSON, parsed on ioDispatcher.
 * Otherwise it emits one parsed snapshot.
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

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val apiClient: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
    private val additionalHeaders: Map<String, String>
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // A thrown request error becomes null, so the DAO read still happens and control takes the
        // single-snapshot branch below.
        val response = kotlin.runCatching {
            apiClient.request("POST", endpoint, data = bodyWithRequiredParams, headers = additionalHeaders, isStatic = cache)
        }.getOrNull()

        // An empty string stands in when there is no current event, and it is still used as part
        // of the lookup key.
        val pid = apiClient.getCurrentEvent()?.appEIDPID ?: ""

        if (cache && response != null) {
            // Keep emitting whenever the cached entry for this request changes
            val blocksTypeReference = object : TypeReference<List<BlockInfo<*, *>>>() {}
            collector.emitAll(apiClient
                .database
                .getUploadWorkerDao()
                .getResponseFlow(endpoint, bodyWithRequiredParams.hashCode(), pid)
                .distinctUntilChanged()
                .mapNotNull { resource -> resource?.responseJson }
                .map { json -> ObjectMapperFactory.getMapper().readValue<List<BlockInfo<*, *>>>(json, blocksTypeReference) }
                .flowOn(apiClient.ioDispatcher))
        } else {
            // When no stored row exists, the early return leaves the collector with no emission at
            // all.
            val resource = apiClient
                .database
                .getUploadWorkerDao()
                .getResponse(endpoint, bodyWithRequiredParams.hashCode(), pid) ?: return

            val blocks = ObjectMapperFactory.getMapper().readValue<List<BlockInfo<*, *>>>(resource.responseJson, typeRef)
            collector.emit(blocks)
        }
    }
}
