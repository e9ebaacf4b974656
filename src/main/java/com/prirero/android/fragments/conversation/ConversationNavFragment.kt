package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import common.jsonMapper
import o.ErrorReporter.report
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine exception handler that passes every uncaught exception to report() and does nothing
 * else, so the failure is logged rather than rethrown.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        kotlin.coroutines.AbstractCoroutineContextElement(key),
        kotlinx.coroutines.CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        report(exception)
    }
}

/**
 * Parses every JSON string of the upstream flow into a list of posts.
 */
class ConversationNavFragmentOnCreateViewJsonFlow(
    private val upstream: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    /**
     * Each upstream string is parsed on arrival and emitted in order. A parse error from readValue
     * propagates out of collect and ends the flow.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        upstream.collect { json ->
            collector.emit(jsonMapper().readValue(json, typeReference))
        }
    }
}

/**
 * Concrete subclass so the full generic type List<Map<String, Any?>> survives erasure for Jackson.
 */
class ConversationNavFragmentOnCreateViewPostsTypeReference : TypeReference<List<Map<String, Any?>>>()

class ConversationNavFragmentOnCreateViewPostListTypeReference : TypeReference<List<Map<String, Any?>>>()
