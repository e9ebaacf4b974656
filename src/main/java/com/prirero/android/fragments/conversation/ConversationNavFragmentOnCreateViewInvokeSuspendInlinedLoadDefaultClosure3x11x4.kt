package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a Flow of strings into a Flow of parsed lists of maps. Each collect subscribes upstream
 * through a ConversationNavFragmentCollector, which runs its check and then parses each string
 * with the given type reference before emitting the result downstream.
 */
class ConversationNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure3x11x4(private val upstream: Flow<String>,
                                                    private val reference: TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>?> {
    public override suspend fun collect(
        collector: FlowCollector<List<Map<String, Any?>>?>) {
        upstream.collect(ConversationNavFragmentCollector(collector, reference))
    }
}
