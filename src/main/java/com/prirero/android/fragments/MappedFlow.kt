/*
 * Exposes a flow of cached entries as a flow of their response JSON strings, skipping entries that
 * have none.
 */
package com.prirero.android.fragments

import o.ResponseEntity as CachedEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(private val flow: Flow<CachedEntry?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(HandlerNameCollector(collector))
    }
}
