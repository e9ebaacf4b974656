/*
 * Wraps a flow of JSON strings so that collecting it yields BlockInfo lists, parsing each element
 * with ValueDecodingCollector. The block-loading closure applies it to the response JSON flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueDecodingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) = flow.collect(ValueDecodingCollector(collector, reference))
}
