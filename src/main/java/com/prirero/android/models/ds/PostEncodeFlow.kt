/*
 * Maps a flow of responses to their JSON text, through PostEncodeCollector, dropping null
 * responses and those without text.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as Payload

class PostEncodeFlow(
    private val source: Flow<Payload?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PostEncodeCollector(collector))
    }
}
