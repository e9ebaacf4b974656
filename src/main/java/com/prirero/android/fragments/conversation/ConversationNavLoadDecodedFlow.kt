/*
 * Wraps a flow so each upstream value is cast to String and parsed by the ObjectMapperFactory
 * mapper into a list of maps, using the given type reference. A non-string or malformed value
 * makes collection fail.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationNavLoadDecodedFlow(
        private val flow: Flow<Any?>,
        private val typeReference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(
                ConversationNavLoadDecodingCollector(
                        collector,
                        typeReference
                )
        )
    }
}
