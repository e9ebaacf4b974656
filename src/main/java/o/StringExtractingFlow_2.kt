/*
 * Turns a flow of nullable DocumentRecords into a flow of their JSON strings by collecting the
 * source through StringExtractingCollector_2.
 */
package o

import o.ResponseEntity as DocumentRecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractingFlow_2(
    private val flow: Flow<DocumentRecord?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringExtractingCollector_2<Any?>(collector))
    }
}
