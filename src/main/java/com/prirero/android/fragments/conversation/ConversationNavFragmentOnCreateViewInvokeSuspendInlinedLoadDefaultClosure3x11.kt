/*
 * Sends a POST for the topic with the filter and headers, then serves the result from the local
 * response store, keyed by topic, the filter's hash code and the event's appEIDPID. Only a forced
 * refresh whose request returned non-null switches to a live database flow. That flow drops
 * repeated values and runs on the client's dispatcher.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x11(
    private val forceRefresh: Boolean,
    private val c: ApiClient,
    private val topic: String,
    private val filter: Map<String, Any?>,
    private val type: TypeReference<Any>,
    private val headers: Map<String, Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {

        // runCatching turns any request failure into null, so errors fall through to the one-shot
        // read instead of escaping.
        val eid = kotlin.runCatching {
            @Suppress("UNCHECKED_CAST")
            c.request("POST", topic, filter as Map<String, Any>, headers as Map<String, String>, !forceRefresh)
        }.getOrNull()

        // After a successful request keep observing the cache; otherwise emit the cached response once
        if (forceRefresh && eid != null) {
            val query = filter.hashCode()
            // A missing event or appEIDPID falls back to an empty string key.
            val eidPID = c.event?.appEIDPID ?: ""
            val reference = ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x11x3()
            val sql = c.database.getUploadWorkerDao().getResponseFlow(topic, query, eidPID).distinctUntilChanged()
            val convert = ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x11x4(
                ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x11x1(sql),
                reference
            )
            collector.emitAll(convert.flowOn(c.dispatcher))
        } else {
            val eidPID = c.event?.appEIDPID ?: ""
            val query = filter.hashCode()
            // If no row is stored, the flow ends without emitting anything.
            val response = c.database.getUploadWorkerDao().getResponse(topic, query, eidPID) ?: return
            // Parsing uses the caller's type, and JSON that does not fit it throws out of the
            // flow.
            val topicsMess: Any = ObjectMapperFactory.getMapper().readValue(response.responseJson, type)
            collector.emit(topicsMess)
        }
    }
}
