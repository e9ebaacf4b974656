/*
 * Exposes one key's FilterOptions from a flow of keyed maps. Each collection goes through
 * KeyedValueCollector, so a missing key yields empty options.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyedValueFlow(
    private val source: Flow<Map<String, FilterOptions>>,
    private val key: String,
) : Flow<FilterOptions> {
    override suspend fun collect(collector: FlowCollector<FilterOptions>) {
        source.collect(KeyedValueCollector<Any>(collector, key))
    }
}
