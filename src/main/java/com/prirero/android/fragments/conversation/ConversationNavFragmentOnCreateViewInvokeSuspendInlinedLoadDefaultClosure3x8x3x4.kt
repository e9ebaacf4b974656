package com.prirero.android.fragments.conversation

import common.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8x3x4<T>(
    private val collector: FlowCollector<String>
): FlowCollector<T> {

    /**
     * Forwards only the body; null values or null bodies are silently dropped, and a
     * non-ApiResponse value throws.
     */
    override suspend fun emit(value: T) {
        (value as ApiResponse?)?.body?.let { collector.emit(it) }
    }
}
