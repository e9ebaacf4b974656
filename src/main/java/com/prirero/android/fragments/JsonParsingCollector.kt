/*
 * Parses each incoming JSON string into T with the mapper from ObjectMapperFactory and the type
 * reference, then forwards the result; a parse error is thrown from emit.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class JsonParsingCollector<T : Any>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = collector.emit(ObjectMapperFactory.getMapper().readValue(value, reference))
}
