/*
 * Turns a flow of nullable CachedDocument values into a flow of their JSON text by wrapping each
 * downstream collector in HandlerTextCollector.
 */
package com.prirero.android.fragments

import o.ResponseEntity as CachedDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandlerTextFlow(private val flow: Flow<CachedDocument?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(HandlerTextCollector(collector))
    }
}
