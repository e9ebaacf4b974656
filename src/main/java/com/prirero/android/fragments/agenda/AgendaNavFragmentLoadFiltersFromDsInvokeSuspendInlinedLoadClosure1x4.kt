/*
 * Adapts a flow of JSON strings into a flow of filter categories. Each collection starts the
 * string flow again, and every string is parsed and passed downstream in order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x4(
    private val flow: Flow<String>,
    private val typeRef: TypeReference<List<FilterCategory>>,
) : Flow<List<FilterCategory>> {
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        flow.collect(FilterCollector<String>(collector, typeRef))
    }
}
