/*
 * Cold flow that turns strings into maps. Each collect starts the upstream string flow and sends
 * every string through ParsingMapCollector, which parses it with the held Jackson reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsingMapFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(ParsingMapCollector<Any?>(collector, this.reference))
    }
}
