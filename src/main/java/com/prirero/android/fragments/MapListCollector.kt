/*
 * Turns each emitted JSON string into a list of string-keyed maps and passes it on to the wrapped
 * collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

class MapListCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val typeReference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A Jackson parse exception escapes emit and ends collection.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, typeReference))
    }

}
