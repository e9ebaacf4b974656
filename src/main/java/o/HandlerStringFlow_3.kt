/*
 * Wraps a flow of stored responses so that collectors receive only the non-null response bodies,
 * through HandlerStringCollector_3.
 */
package o

import o.ResponseEntity as CachedResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandlerStringFlow_3(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(HandlerStringCollector_3(collector))
}
