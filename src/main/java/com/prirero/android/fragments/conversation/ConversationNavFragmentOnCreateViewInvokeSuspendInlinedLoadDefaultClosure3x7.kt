package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x7(
    private val c: ApiClient,
    private val topic: String,
    private val headers: Map<String, Any?>,
    private val invalidate: Boolean,
    private val type: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Unlike the POST loader, request failures propagate to the collector, and no cache
        // fallback exists.
        val eid = c.request("GET", topic, headers = headers, forceRefresh = invalidate)
        // A null response converts to null and is still emitted.
        val topicsMess = ObjectMapperFactory.getMapper().convertValue(eid, type)
        collector.emit(topicsMess)
    }
}
