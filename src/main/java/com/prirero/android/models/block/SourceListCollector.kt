/*
 * Collector that parses each incoming JSON string into a block list with the shared mapper and
 * emits it downstream, with the same steps as ParsedStringCollector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class SourceListCollector(
        private val col: FlowCollector<List<BlockInfo<*, *>>>,
        private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val mapper = ObjectMapperFactory.getMapper()
        // Each string yields one list; a parse failure throws out of emit and ends the upstream
        // collection.
        val blocks = mapper.readValue(value, typeRef)
        col.emit(blocks)
    }
}
