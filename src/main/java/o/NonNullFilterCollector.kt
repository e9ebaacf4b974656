package o

import kotlinx.coroutines.flow.FlowCollector

// passes values on only while the repository holds an event
class NonNullFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val menuViewModel: MenuViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values arriving while the event is null are dropped, not buffered.
        if (menuViewModel.miscUtils.event != null) {
            downstream.emit(value)
        }
    }
}
