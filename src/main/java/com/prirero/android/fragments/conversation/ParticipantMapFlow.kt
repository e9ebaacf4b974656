/*
 * Cold flow that, on each collection, collects the source and converts every emitted value into a
 * list of string-keyed maps through MappedSearchCollector before passing it downstream.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantMapFlow(
    private val source: Flow<Any?>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(MappedSearchCollector(collector, typeReference))
    }
}
