/*
 * Presents a string flow as a flow of row lists. Collecting it collects the source through
 * LoadCollector, which parses each string with the given reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadFlow(private val flow: Flow<String>, private val reference: TypeReference<List<Map<String, Any>>>): Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(LoadCollector(collector, reference))
    }
}
