/*
 * Exposes a flow of JSON strings as a cold flow of parsed lists of string-keyed maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapListFlow(
    private val source: Flow<String>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // Each collect starts a fresh collection of the source.
        source.collect(MapListCollector(collector, typeReference))
    }
}
