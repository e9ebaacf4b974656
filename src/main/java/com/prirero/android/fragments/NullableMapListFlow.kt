/*
 * Wraps an untyped flow so that collecting it decodes every upstream value through
 * MapListFlowCollector into a list of maps.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableMapListFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) =
        flow.collect(MapListFlowCollector(collector, reference))
}
