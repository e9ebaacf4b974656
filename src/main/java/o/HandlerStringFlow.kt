/*
 * Adapts a flow of nullable cached responses into a flow of their stored JSON strings.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandlerStringFlow( private val source: Flow<ResponseEntity?> ) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) = source.collect( HandlerStringCollector(collector) )
}
