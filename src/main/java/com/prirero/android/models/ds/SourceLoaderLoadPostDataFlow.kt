/*
 * Sends a POST request, then emits responses stored in the upload worker database, keyed by
 * endpoint, body hash and the selected event's user ID. With caching on and a non-null request
 * result, it keeps emitting each changed stored response. Otherwise it emits the stored response
 * once, if there is one.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.prirero.android.utils.ObjectMapperFactory

private suspend fun FlowCollector<Any>.postDataFlow(
    cache: Boolean,
    apiClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    typeRef: TypeReference<Any>,
    additionalHeaders: Map<*, *>
) {
    // A failed request counts as no response
    val restResposne = runCatching {
        apiClient.request("POST", endpoint, bodyWithRequiredParams as Map<String, Any>, additionalHeaders as Map<String, String>, cache)
    }.getOrNull()
    // A request that throws or returns null drops to the one-shot read in the else branch.
    if (cache && restResposne != null) {
        val userId = if (apiClient.isEventSelected) apiClient.event.appEIDPID else ""
        // Map hashCode depends only on the entries, so equal bodies map to the same stored row.
        val paramsHash = bodyWithRequiredParams.hashCode()
        // This branch decodes with its own reference, not with typeRef.
        val reference = object : TypeReference<Any>() {}
        // Keep emitting the cached response whenever it changes
        apiClient.database.getUploadWorkerDao().getResponseFlow(endpoint, paramsHash, userId)
            .distinctUntilChanged()
            .mapNotNull { it?.responseJson }
            .map { ObjectMapperFactory.getMapper().readValue(it, reference) }
            .flowOn(apiClient.dispatcher)
            .let { emitAll(it) }
    } else {
        val userId = if (apiClient.isEventSelected) apiClient.event.appEIDPID else ""
        val cachedResponse = apiClient.database.getUploadWorkerDao()
            .getResponse(endpoint, bodyWithRequiredParams.hashCode(), userId)

        // With no stored row, the collector completes without emitting anything.
        if (cachedResponse != null) {
            emit(
                ObjectMapperFactory.getMapper().readValue(cachedResponse.responseJson, typeRef)
            )
        }
    }
}
