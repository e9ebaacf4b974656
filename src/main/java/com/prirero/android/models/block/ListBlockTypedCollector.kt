/*
 * Parses each incoming string into a list with the ObjectMapperFactory mapper and the stored type
 * reference, then forwards that list downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ListBlockTypedCollector(
    private val collector: FlowCollector<List<ListRowBlockInfo>>,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed string throws here, which ends the surrounding collect call.
        val transformed = ObjectMapperFactory.getMapper().readValue(value, typeRef)
        collector.emit(transformed)
    }
}
