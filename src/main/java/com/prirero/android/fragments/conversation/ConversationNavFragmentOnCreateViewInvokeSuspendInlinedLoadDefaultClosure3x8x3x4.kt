/*
 * Treats each value as an ApiResponse and forwards its responseJson to the wrapped String
 * collector. A null value or null responseJson emits nothing.
 */
package com.prirero.android.fragments.conversation

import o.ResponseEntity as ApiResponse
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8x3x4<T>(
    private val collector: FlowCollector<String>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as ApiResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
