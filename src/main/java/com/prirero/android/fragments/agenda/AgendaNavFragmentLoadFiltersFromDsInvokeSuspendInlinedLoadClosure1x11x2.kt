/*
 * Maps a flow of cached documents to their response JSON strings; HandlerNameCollector drops null
 * documents and documents without JSON.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as CachedDocument

internal class AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x2(private val source: Flow<CachedDocument?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(HandlerNameCollector(collector))
    }
}
