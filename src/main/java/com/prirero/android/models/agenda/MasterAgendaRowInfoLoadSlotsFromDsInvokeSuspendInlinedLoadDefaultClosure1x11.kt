package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

import o.MiscUtilsKt

/**
 * Loads the slots for a page. Requests them from [endpoint]; when [cache] is set and the request
 * succeeded, emits the cached responses as they change, otherwise emits the stored response once, if any.
 *
 * @param cache Whether the request may be cached and the cached responses observed.
 * @param secureStorage The [MiscUtilsKt] used for the request and the stored responses.
 * @param endpoint The endpoint the slots are requested from.
 * @param bodyWithRequiredParams The request body; its hash code keys the stored response.
 * @param typeRef The type reference representing the slots.
 * @param additionalHeaders The extra request headers.
 */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x11(
    private val cache: Boolean,
    private val secureStorage: MiscUtilsKt,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>,
    private val additionalHeaders: Map<*, *>
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // A failed request becomes null, which sends the load to the stored-response path below.
        val payload = runCatching {
            secureStorage.request("POST", endpoint, bodyWithRequiredParams as Map<String, Any>, additionalHeaders as Map<String, String>, cache)
        }.getOrNull()

        // Observation happens only when caching was asked for and the request returned something.
        if (cache && payload != null) {
            // Without event info the key uses an empty string, so those responses share one cache
            // key.
            val auth = when {
                secureStorage.isEventSelected -> secureStorage.event.appEIDPID
                else -> ""
            }

            // Equal bodies share a stored response; distinct bodies with colliding hash codes
            // would as well.
            val pid = bodyWithRequiredParams.hashCode()
            // The observed rows are decoded with InlinedSlotsTypeRef2, not the typeRef passed in.
            val slots = SlotDecodeFlow(
                SlotTextFlow(
                    secureStorage.database.getUploadWorkerDao()
                        .getResponseFlow(endpoint, pid, auth)
                        .distinctUntilChanged()
                ),
                InlinedSlotsTypeRef2()
            ).flowOn(secureStorage.dispatcher)
            // Suspends for as long as the observed cache keeps emitting.
            collector.emitAll(slots)
            return
        }

        // Uses the same key rule as the observed path, so both read the same entry.
        val auth = when {
            secureStorage.isEventSelected -> secureStorage.event.appEIDPID
            else -> ""
        }

        // Reached when caching is off or the request failed; at most one list is emitted.
        val response = secureStorage.database.getUploadWorkerDao()
            .getResponse(endpoint, bodyWithRequiredParams.hashCode(), auth)
        when (response) {
            // Nothing stored means the flow completes empty.
            null -> return
            else -> collector.emit(MiscUtilsKt.mapper.readValue(response.responseJson, typeRef))
        }
    }
}
