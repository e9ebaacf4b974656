package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of cached responses to their raw bodies.
 */
class AgendaNavFragmentLoadFiltersFromDsLoad8Handler(
    private val source: Flow<Any?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect wraps the downstream collector anew, so the source flow is collected once
        // per collector.
        source.collect(AgendaNavFragmentLoadFiltersFromDsLoad8Collector(collector))
    }
}
