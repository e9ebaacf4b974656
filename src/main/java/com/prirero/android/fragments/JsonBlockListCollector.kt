package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class JsonBlockListCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws out of emit and ends the whole collection, not just this item.
        val itemList: List<BlockInfo<*, *>> = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(itemList)
    }
}
