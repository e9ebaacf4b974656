package o

import kotlinx.coroutines.flow.FlowCollector

public final class StringEmitterCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val holder = value as TextHolder?
        val str: String? = if (holder != null) holder.text else null
        if (str != null) {
            collector.emit(str)
        }
    }
}
