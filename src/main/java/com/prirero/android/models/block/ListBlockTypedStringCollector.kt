/*
 * Receives JSON strings, parses each one into a ListRowBlockInfo list with the ObjectMapperFactory
 * mapper, and emits that list to the wrapped collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ListBlockTypedStringCollector(
    private val collector: FlowCollector<List<ListRowBlockInfo>>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Lists go downstream one at a time in upstream order, and a parse error stops the flow.
        val transformed = ObjectMapperFactory.getMapper().readValue(value, typeRef)
        collector.emit(transformed)
    }
}
