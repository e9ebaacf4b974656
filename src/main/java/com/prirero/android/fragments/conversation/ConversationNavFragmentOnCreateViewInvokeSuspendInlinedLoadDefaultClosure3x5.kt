/*
 * Sends a GET request for the topic only for its side effects and emits nothing. Any Exception is
 * handed to reportError, so the flow completes empty.
 */
package com.prirero.android.fragments.conversation

import o.MiscUtilsKt as ApiClient
import o.ErrorReporter.reportError
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x5(
    private val c: ApiClient,
    private val topic: String,
    private val headers: Map<String, Any?>,
    private val invalidate: Boolean
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            @Suppress("UNCHECKED_CAST")
            c.request("GET", topic, headers = headers as Map<String, String>, isStatic = !invalidate)
        } catch (error: Exception) {
            reportError(error)
        }
    }
}
