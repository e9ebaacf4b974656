/*
 * Sends the filter request, then uses its outcome to choose a path. On success with caching on, it
 * keeps emitting the stored response for this endpoint, body and event as it changes. Otherwise it
 * reads that stored response once. Stored JSON becomes filter categories, and nothing is emitted
 * when no row exists.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Posts the filter request. When caching and the request succeeded, the cached response is
 * followed; otherwise the stored response, if any, is emitted once.
 */
class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11(
    private val cache: Boolean,
    private val client: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, *>,
    private val typeRef: TypeReference<List<FilterCategory>>,
    private val additionalHeaders: Map<String, String>?,
) : suspend (FlowCollector<List<FilterCategory>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FilterCategory>>) {
        // Any failure becomes null, and the response is used only to choose the branch, never
        // emitted.
        val resp = runCatching { client.request("POST", endpoint, bodyWithRequiredParams as Map<String, Any>, additionalHeaders.orEmpty(), cache) }.getOrNull()

        if (cache && resp != null) {
            val eid = if (client.isEventSelected) client.event.appEIDPID else ""
            // Map hashCode sums the hashes of its entries, so bodies with equal entries find the
            // same stored row whatever their order.
            val bodyHash = bodyWithRequiredParams.hashCode()
            val filterCategoryTypeRef = AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x1()

            // distinctUntilChanged drops a row equal to the previous one, so an unchanged response
            // is not processed twice in a row.
            val source = client.database.getUploadWorkerDao().getResponseFlow(endpoint, bodyHash, eid).distinctUntilChanged()
            val mapperFlow = AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x3(
                AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x2(source),
                filterCategoryTypeRef,
            ).flowOn(client.dispatcher)
            // flowOn runs the upstream reading on the client's dispatcher, and emitAll keeps
            // forwarding until the flow ends or is cancelled.
            collector.emitAll(mapperFlow)

        } else {
            val eid = if (client.isEventSelected) client.event.appEIDPID else ""
            val cacheDao = client.database.getUploadWorkerDao()
            val hash = bodyWithRequiredParams.hashCode()

            // This is a one-shot lookup with the same key parts as the live path.
            val cacheResp = cacheDao.getResponse(endpoint, hash, eid)

            if (cacheResp != null) {
                val mapper = ObjectMapperFactory.getMapper()
                collector.emit(mapper.readValue(cacheResp.responseJson, typeRef))
            }
        }
    }
}
