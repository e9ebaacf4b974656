/*
 * Adapts a String collector to any element type by casting each value to ResponseEntity and
 * emitting its responseJson, skipping nulls.
 */
package o

import o.ResponseEntity as TextHolder

import kotlinx.coroutines.flow.FlowCollector

public final class StringEmitterCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val holder = value as TextHolder?
        val str: String? = if (holder != null) holder.responseJson else null
        if (str != null) {
            collector.emit(str)
        }
    }
}
