/*
 * Suspend function that sends a GET to endpoint, parses the response into a block list and emits
 * it once to the collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.MiscUtilsKt
import com.prirero.android.utils.ObjectMapperFactory

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x7(
        private val client: MiscUtilsKt,
        private val endpoint: String,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean,
        private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(col: FlowCollector<List<BlockInfo<*, *>>>) {
        // Request errors are not caught, so they reach whoever collects.
        val response = client.request("GET", endpoint, null, additionalHeaders, cache)
        val mapper = ObjectMapperFactory.getMapper()
        // A parse failure throws before col.emit, so the collector gets one list or an exception.
        val blocks = mapper.readValue(response, typeRef)
        col.emit(blocks)
    }
}
