/*
 * Adapts a flow of nullable strings into a flow of block data. Each collection subscribes to the
 * upstream and hands every string to a LazyBlockLoadCollector, imported here under another name
 * and built from the downstream collector and the type reference, which does the forwarding.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.models.block.BlockData as BlockSpec
import com.prirero.android.models.block.LazyBlockLoadCollector as BlockCreatorLazyFlowMap

internal class BlockCreatorLazyFlow(
    private val upstream: Flow<String?>,
    private val typeRef: TypeReference<BlockSpec<BlockContent, *>?>
) : Flow<BlockSpec<BlockContent, *>?> {
    override suspend fun collect(collector: FlowCollector<BlockSpec<BlockContent, *>?>) {
        // Every call to collect starts a new upstream collection, and this class caches nothing
        // between collectors.
        upstream.collect(BlockCreatorLazyFlowMap(collector, typeRef))
    }
}
