/*
 * Flow that turns upstream JSON strings into block lists: each collect collects upstream again,
 * and SourceListCollector parses each string before it reaches the caller.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x4(
        private val upstream: Flow<String>,
        private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(col: FlowCollector<List<BlockInfo<*, *>>>) {
        upstream.collect(SourceListCollector(col, typeRef))
    }
}
