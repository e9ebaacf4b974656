package o

import kotlinx.coroutines.flow.FlowCollector

class ValueExtractingCollector<T>(
    private val collector: FlowCollector<String>
): FlowCollector<T> {
    /**
     * Null records and records with a null value are skipped.
     */
    override suspend fun emit(value: T) {
        // Only non-null strings are passed on
        val string = (value as JsonRecord?)?.value
        string?.let { collector.emit(it) }
    }
}
