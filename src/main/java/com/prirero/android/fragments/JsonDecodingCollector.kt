/*
 * Adapts a string collector so each emitted JSON text is parsed into a list of maps before being
 * passed downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val decodeType: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A Jackson parse failure throws here, aborting the upstream collection.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, decodeType))
    }
}
