/*
 * Adapts an untyped flow to a Flow of strings by collecting the upstream flow through a collector
 * built around the downstream one. No values are produced until collect is called.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavLoadStringFlow(
        private val flow: Flow<Any?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
                ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x8x3x4(
                        collector
                )
        )
    }
}
