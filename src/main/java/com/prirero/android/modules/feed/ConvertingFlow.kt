/*
 * Wraps an untyped flow so that each upstream value is converted to a list of InlineBlockInfo with
 * the given type reference before it reaches the collector, separately on every collect.
 */
package com.prirero.android.modules.feed

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingFlow(
    private val thisUnsafeTransform: Flow<*>,
    private val typeRef: TypeReference<List<InlineBlockInfo>>
) : Flow<List<InlineBlockInfo>> {

    override suspend fun collect(collector: FlowCollector<List<InlineBlockInfo>>) {
        thisUnsafeTransform.collect(ConvertingFlowCollector(collector, typeRef))
    }
}
