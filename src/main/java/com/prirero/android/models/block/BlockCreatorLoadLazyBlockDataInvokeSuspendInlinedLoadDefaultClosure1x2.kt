/*
 * Flow body that converts the loader's in-memory data source into the requested type with Jackson
 * and emits exactly one value.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x2<T>(
        private val loader: SourceLoader,
        private val typeRef: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        // convertValue maps the object without producing JSON text; a shape mismatch throws
        // IllegalArgumentException out of the flow.
        collector.emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef))
    }
}
