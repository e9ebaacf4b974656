/*
 * Cold flow that wraps each collect's collector in StringFieldCollector, turning upstream entities
 * into strings.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFieldFlow(
    private val flow: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringFieldCollector<Any?>(collector))
    }
}
