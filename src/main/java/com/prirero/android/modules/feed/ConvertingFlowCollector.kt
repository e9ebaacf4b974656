package com.prirero.android.modules.feed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

// Converts each upstream value with the shared object mapper before passing it on
internal class ConvertingFlowCollector<T>(
    private val thisUnsafeFlow: FlowCollector<List<InlineBlockInfo>>,
    private val typeRef: TypeReference<List<InlineBlockInfo>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        thisUnsafeFlow.emit(ObjectMapperFactory.getMapper().convertValue(value, typeRef))
    }
}
