/*
 * Exposes a flow of nullable stored documents as a flow of their non-null response JSON strings.
 */
package com.prirero.android.models.ds

import o.ResponseEntity as StoredDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandlerWriteFlow(private val flow: Flow<StoredDocument?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(HandlerWriteCollector(collector))
    }
}
