/*
 * Flow adapter that parses each JSON string from the upstream flow into a row list through
 * ParseRowsCollector, keeping upstream order.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses the JSON strings from [source] into agenda rows. */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x4(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : Flow<List<BaseAgendaRowInfo>> {
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // A parse failure throws out of collect and ends collection of the upstream.
        source.collect(ParseRowsCollector(collector, typeRef))
    }
}
