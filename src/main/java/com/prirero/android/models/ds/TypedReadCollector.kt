/*
 * Decodes each incoming JSON string with the mapper from ObjectMapperFactory and emits the
 * resulting object; malformed JSON throws out of emit.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class TypedReadCollector(private val collector: FlowCollector<Any?>, private val typeRef: TypeReference<Any>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, typeRef))
    }
}
