/*
 * Parses each upstream value, cast to String, into T with the ObjectMapperFactory mapper and emits
 * the result. Malformed JSON throws out of emit and fails the collection.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class TypeDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val decoded: T =
            ObjectMapperFactory.getMapper().readValue(value as String, reference)
        collector.emit(decoded)
    }
}
