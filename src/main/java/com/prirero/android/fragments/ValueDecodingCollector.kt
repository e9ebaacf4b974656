/*
 * Decodes each upstream element as JSON text into T using the ObjectMapperFactory mapper and the
 * type reference, then emits it downstream. A null or non-String element fails the cast.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ValueDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val decoded: T =
            ObjectMapperFactory.getMapper().readValue(value as String, reference)
        collector.emit(decoded)
    }
}
