/*
 * Collector adapter that parses each incoming JSON string into T with the shared Jackson mapper
 * and forwards the result downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class TypedCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Malformed or mismatched JSON makes readValue throw, which ends the collection.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, typeRef))
    }
}
