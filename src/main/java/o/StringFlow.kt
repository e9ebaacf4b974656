/*
 * Maps a flow of nullable responses to a flow of their JSON text, dropping any items that carry no
 * JSON.
 */
package o

import o.ResponseEntity as UploadResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow constructor(private val flow: Flow<UploadResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringMapCollector<Any?>(collector))
    }
}
