package o

import kotlinx.coroutines.flow.FlowCollector

// passes on only the values that are false
class DistinctBooleanCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(
        value: T,
    ) {
        // Throws ClassCastException for a non-Boolean value; afterwards value is smart-cast to
        // Boolean.
        value as Boolean
        if (!value) {
            downstream.emit(value)
        }
    }
}
