/*
 * catch step of the post flow: reports the error and emits nothing, so collection ends after a
 * failure.
 */
package com.prirero.android.fragments.conversation

import o.ErrorReporter.report
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationNavFragmentOnCreateViewClosure3x2 :
    suspend (FlowCollector<List<Map<String, Any?>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any?>>>, error: Throwable) {
        report(error)
    }
}
