/*
 * Adapts a string collector to a typed one by parsing each JSON string with the shared Jackson
 * mapper.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A parse failure throws here and ends the collection.
        val decoded = ObjectMapperFactory.getMapper().readValue(value, typeRef)
        collector.emit(decoded)
    }
}
