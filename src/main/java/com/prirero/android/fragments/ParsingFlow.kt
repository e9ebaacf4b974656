/*
 * Exposes a string flow as a flow of parsed row lists. Collecting it delegates to the source with
 * a MappingCollector that parses each string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsingFlow(
        private val flow: Flow<String>,
        private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(MappingCollector(collector, reference))
    }
}
