package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.MiscUtils

class ListBlockTypedStringCollector(
    private val collector: FlowCollector<List<ListRowBlockInfo>>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Throws on malformed JSON, which aborts the whole flow rather than skipping the item.
        val transformed = MiscUtils.mapper().readValue(value, typeRef)
        collector.emit(transformed)
    }
}
