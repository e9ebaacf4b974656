/*
 * Adapts a string collector to a typed one. Each string is parsed with the ObjectMapperFactory
 * mapper and the given type reference, then passed downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class LoadCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // If parsing fails, readValue throws out of emit, which ends the upstream collection.
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, reference))
    }
}
