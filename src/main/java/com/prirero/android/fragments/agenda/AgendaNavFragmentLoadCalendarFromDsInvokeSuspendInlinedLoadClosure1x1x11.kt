package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x11(
    private val cache: Boolean,
    private val client: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<String, Any>,
    private val typeRef: TypeReference<CalendarInfo>,
    private val additionalHeaders: Map<String, String>
) : suspend (FlowCollector<CalendarInfo>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        // A failed request is turned into null, so the cached branch below is skipped and only a
        // stored response can be emitted.
        val json = runCatching {
            client.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        }.getOrNull()

        // If the request succeeded and caching is on, observe the cached response and emit its changes.
        // Otherwise emit the cached response once, if there is one
        if (cache && json != null) {
            // The cache key uses the body's hash, so two requests whose bodies are equal by value
            // share one cache entry.
            val bodyHash = bodyWithRequiredParams.hashCode()
            // The event may not be set yet; an empty id is used then
            val appEIDPID = try {
                // Both branches read the id the same way so observe and fetch use matching keys.
                client.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }

            // This call suspends until the observed cache flow completes, emitting every distinct
            // change.
            CalendarInfoFlow(
                // Observe the cached response for this request
                client.database.getUploadWorkerDao().getResponseFlow(endpoint, bodyHash, appEIDPID).distinctUntilChanged()
                    .let {
                        CachedBodyFlow(it)
                    },
                // Type reference nuance to resolve value from string into given type through object mapper
                object : TypeReference<CalendarInfo>() {}
            )
                // Run the upstream on the client's dispatcher
                .flowOn(client.dispatcher)
                // re-emit value change
                .also { collector.emitAll(it) }
        } else {
            // The event may not be set yet; an empty id is used then
            val appEIDPID = try {
                client.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            // When nothing is cached for this key, nothing is emitted and the collector sees an
            // empty flow.
            client.database.getUploadWorkerDao().getResponse(endpoint, bodyWithRequiredParams.hashCode(), appEIDPID)?.let { response ->
                collector.emit(ObjectMapperFactory.getMapper().readValue(response.responseJson, typeRef))
            }
        }
    }
}
