/*
 * Suspend function that converts the loader's in-memory source into a block list and emits it once
 * to the collector, with no text parsing or request.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x2(
        private val loader: SourceLoader,
        private val typeRef: TypeReference<List<BlockInfo<*, *>>>,
) : suspend (FlowCollector<List<BlockInfo<*, *>>>) -> Unit {
    override suspend fun invoke(col: FlowCollector<List<BlockInfo<*, *>>>) {
        val mapper = ObjectMapperFactory.getMapper()
        val src = loader.dataSource.source
        // convertValue maps an existing object rather than reading JSON text, so src must already
        // have a shape the type accepts.
        val blocks = mapper.convertValue(src, typeRef)
        col.emit(blocks)
    }
}
