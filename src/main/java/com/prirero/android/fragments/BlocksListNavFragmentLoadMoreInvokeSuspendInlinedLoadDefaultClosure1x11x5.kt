/*
 * Maps a flow of JSON strings to parsed block lists, because collecting it decodes each string
 * through TypedJsonCollector with the given type reference before passing it downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x11x5(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(TypedJsonCollector(collector, reference))
    }
}
