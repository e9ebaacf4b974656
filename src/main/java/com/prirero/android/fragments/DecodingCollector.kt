/*
 * Turns a stream of JSON strings into decoded values, parsing each one with the shared mapper
 * before passing it on.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed string throws here and ends the collection.
        val result = ObjectMapperFactory.getMapper().readValue(value, reference)
        collector.emit(result)
    }
}
