/*
 * Wraps a Boolean flow so that each collection routes the upstream values through
 * DistinctBooleanCollector, which forwards only false ones.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctBooleanFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DistinctBooleanCollector(collector))
    }
}
