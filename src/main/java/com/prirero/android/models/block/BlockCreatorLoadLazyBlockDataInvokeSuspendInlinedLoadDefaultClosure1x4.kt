package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow which uses a collector to emit <T> objects
 * @property upstream A flow which emits response strings
 * @property typeRef The template for the type that response strings should be read into
 */
class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x4 <T> (private val upstream : Flow<Any?>, private val typeRef: TypeReference<T>) : Flow<T> {
    /**
     * Nothing is requested until collection starts. Each collect call subscribes to the upstream
     * again and parses every string it emits into T.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LazyBlockLoadCollector(collector, typeRef))
    }
}
