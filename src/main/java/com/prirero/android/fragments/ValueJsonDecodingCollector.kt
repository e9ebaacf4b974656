/*
 * Decodes each incoming value, expected to be a JSON string, into a list of maps with the mapper
 * from ObjectMapperFactory, then passes the result downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ValueJsonDecodingCollector<T>(
        private val collector: FlowCollector<List<Map<String, Any?>>>,
        private val reference: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If the value is null or not a String, this cast throws and nothing is emitted.
        val json = value as String
        collector.emit(ObjectMapperFactory.getMapper().readValue(json, reference))
    }
}
