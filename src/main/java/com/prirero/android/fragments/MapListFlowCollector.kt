/*
 * Decodes each upstream value, expected to be a JSON string, into a list of maps with the shared
 * Jackson mapper and passes it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class MapListFlowCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ObjectMapperFactory.getMapper().readValue(value as String, reference))
    }
}
