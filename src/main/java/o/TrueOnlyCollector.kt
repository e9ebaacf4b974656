/*
 * Forwards a value to the wrapped collector only when it casts to true.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class TrueOnlyCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
