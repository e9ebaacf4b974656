/*
 * POSTs body to endpoint, then emits T values from the stored responses rather than from the POST
 * reply itself.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as MiscUtils
import o.ResponseEntity as WebSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.prirero.android.utils.ObjectMapperFactory

internal suspend inline fun <reified T : Any> FlowCollector<T>.reload(
    cache: Boolean,
    misc: MiscUtils,
    endpoint: String,
    body: Map<String, Any>,
    typeRef: TypeReference<T>,
    headers: Map<String, String>
) {
    // A failed POST becomes null instead of throwing, which forces the one-shot branch below.
    val updateResponse: String? = runCatching {
        misc.request(
            method = "POST",
            endpoint = endpoint,
            data = body,
            headers = headers,
            isStatic = cache
        )
    }.getOrNull()

    // The lookup key is endpoint, body hash and this user field, so each selected event has its
    // own stored responses.
    val username = if (misc.isEventSelected) misc.event.appEIDPID else ""

    // Both conditions must hold to stream; otherwise the stored row is read once.
    if (cache && updateResponse != null) {
        // The cached stream is decoded with its own reified type reference, not typeRef
        val reference = object : TypeReference<T>() {}
        // Repeated identical rows and rows without JSON are skipped, and decoding runs on
        // misc.dispatcher.
        val cached: Flow<T> = misc.database.getUploadWorkerDao()
            .getResponseFlow(endpoint, body.hashCode(), username)
            .distinctUntilChanged()
            .mapNotNull { it?.responseJson }
            .map { ObjectMapperFactory.getMapper().readValue(it, reference) }
            .flowOn(misc.dispatcher)

        emitAll(cached)
    } else {
        // With no stored row the function returns without emitting anything.
        val result: WebSnapshot = misc.database.getUploadWorkerDao().getResponse(endpoint, body.hashCode(), username) ?: return
        val entity: T = ObjectMapperFactory.getMapper().readValue(result.responseJson, typeRef)
        emit(entity)
    }
}
