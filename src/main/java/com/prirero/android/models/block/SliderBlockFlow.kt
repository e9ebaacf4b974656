/*
 * Adapts an untyped upstream flow into a flow of block lists. Each collection subscribes upstream
 * afresh and passes every value to a mapping collector built with the given type reference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.models.block.LazyBlockLoadCollector as SliderBlockMappingCollector

class SliderBlockFlow(private val upstream: Flow<Any?>, private val typeRef: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        upstream.collect(SliderBlockMappingCollector(collector, typeRef))
    }
}
