/*
 * Decodes each JSON string from the upstream flow into a list of maps, using the type reference it
 * is given.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableJsonDecodingFlow(
        private val flow: Flow<String>,
        private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    /**
     * Nothing is decoded until collect runs; if a string fails to parse, readValue throws out of
     * this call and the collection stops.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(ValueJsonDecodingCollector(collector, reference))
    }
}
