/*
 * Emits the loader's in-memory data source once as list rows. Jackson's convertValue maps the
 * already-parsed source object onto the list type without reading JSON text, and it throws if the
 * source does not fit the row shape.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<List<ListRowBlockInfo>>
) : suspend (FlowCollector<List<ListRowBlockInfo>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>>) {
        val value = ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef)
        collector.emit(value)
    }
}
