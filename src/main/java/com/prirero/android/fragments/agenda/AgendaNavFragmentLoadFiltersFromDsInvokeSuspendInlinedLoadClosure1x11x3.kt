/*
 * Parses each JSON string from the source into a list of filter categories using the given type
 * reference. The source starts only when this flow is collected.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x3(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {
    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        source.collect(FilterListJsonCollector(collector, typeRef))
    }
}
