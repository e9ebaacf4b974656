/*
 * Sends a GET request for the topic, parses any returned body with the given TypeReference through
 * the shared mapper, and emits exactly one value.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt as ApiClient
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
        @Suppress("UNCHECKED_CAST")
        val eid = c.request("GET", topic, headers = headers as Map<String, String>, isStatic = !invalidate)
        // A null response is still emitted as null; the body is the response's JSON text.
        val topicsMess = eid?.let { ObjectMapperFactory.getMapper().readValue(it, type) }
        collector.emit(topicsMess)
    }
}
