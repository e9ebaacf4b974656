/*
 * Parses each incoming JSON string into a block list with the shared mapper and the given type,
 * then emits it downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ParsedStringCollector(
        private val col: FlowCollector<List<BlockInfo<*, *>>>,
        private val typeRef: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val mapper = ObjectMapperFactory.getMapper()
        // Malformed JSON throws here, before anything is emitted.
        val blocks = mapper.readValue(value, typeRef)
        col.emit(blocks)
    }
}
