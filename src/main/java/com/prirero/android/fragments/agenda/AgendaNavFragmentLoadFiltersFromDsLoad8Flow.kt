/*
 * A cold flow: each collect subscribes to the source anew and wraps the downstream collector in
 * the parser, so every source value is parsed and forwarded in order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of raw JSON bodies to parsed filter categories.
 */
class AgendaNavFragmentLoadFiltersFromDsLoad8Flow(
    private val source: Flow<Any?>,
    private val typeRef: TypeReference<List<FilterCategory>>
) : Flow<List<FilterCategory>> {

    override suspend fun collect(collector: FlowCollector<List<FilterCategory>>) {
        source.collect(AgendaNavFragmentLoadFiltersFromDsLoad8Parser(collector, typeRef))
    }
}
