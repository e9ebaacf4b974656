/*
 * For each emitted map, passes the entry under one key downstream, or empty FilterOptions when
 * that key is absent.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class KeyedValueCollector<T : Any>(
    private val collector: FlowCollector<FilterOptions>,
    private val key: String,
    ) : FlowCollector<Map<String, FilterOptions>> {
    override suspend fun emit(value: Map<String, FilterOptions>) {
        collector.emit(value[key] ?: FilterOptions(emptyMap()))
    }
}
