/*
 * Flow of maps built over an untyped flow, where each upstream value is converted with the given
 * Jackson type reference before reaching the downstream collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        // Values pass through in upstream order, and an exception thrown by a failed conversion
        // propagates out of collect.
        flow.collect(
            collector = TypedConvertCollector(
                collector = collector,
                reference = reference
            )
        )
    }
}
