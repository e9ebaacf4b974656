package o

import kotlinx.coroutines.flow.FlowCollector

class StringExtractingCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<DocumentRecord?> {
    /**
     * Null records and null json fields are skipped silently, so nothing is emitted for them.
     */
    override suspend fun emit(value: DocumentRecord?) {
        val json = value?.json
        if (json != null) {
            collector.emit(json)
        }
    }
}
