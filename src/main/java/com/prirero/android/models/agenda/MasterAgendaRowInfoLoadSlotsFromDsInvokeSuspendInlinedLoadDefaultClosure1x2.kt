/*
 * Flow body that turns the loader's in-memory data source object into an agenda row list with the
 * shared Jackson mapper, then emits that list.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/** Emits the agenda rows converted from the [loader]'s data source. */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // convertValue maps an object already in memory rather than JSON text, and each invocation
        // emits exactly one list.
        collector.emit(ObjectMapperFactory.getMapper().convertValue(loader.dataSource.source, typeRef))
    }
}
