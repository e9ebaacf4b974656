package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractingFlow(
    private val flow: Flow<DocumentRecord?>
) : Flow<String> {
    /**
     * Null records and records without JSON are filtered out by the wrapped collector.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringExtractingCollector<Any?>(collector))
    }
}
