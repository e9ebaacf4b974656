/*
 * Decodes each incoming JSON string into a block list using the shared mapper and the given type
 * reference, then forwards the list downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class JsonBlockListCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, which propagates out of emit and ends collection.
        val itemList: List<BlockInfo<*, *>> = ObjectMapperFactory.getMapper().readValue(value, reference)
        collector.emit(itemList)
    }
}
