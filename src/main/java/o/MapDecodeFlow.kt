/*
 * Presents a flow of JSON strings as a flow of maps; each collection collects the source and
 * decodes every string through MapDecodeCollector before it reaches the caller.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapDecodeFlow constructor(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(MapDecodeCollector<Any?>(collector, reference))
    }
}
