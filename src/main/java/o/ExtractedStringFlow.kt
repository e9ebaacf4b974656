/*
 * Turns a flow of nullable response records into a flow of their JSON strings, dropping entries
 * that have none, through ValueExtractingCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ResponseEntity as JsonRecord

class ExtractedStringFlow(
    private val source: Flow<JsonRecord?>
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ValueExtractingCollector<JsonRecord?>(collector))
    }
}
