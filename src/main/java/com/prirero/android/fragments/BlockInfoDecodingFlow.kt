/*
 * Adapts a flow of raw values into a flow of BlockInfo lists by routing each element through
 * TypeDecodingCollector, which parses it as JSON text using the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoDecodingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) = flow.collect(TypeDecodingCollector(collector, reference))
}
