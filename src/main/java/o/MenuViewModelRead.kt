/*
 * Wraps a Boolean flow so each collector's values pass through NonNullFilterCollector with the
 * view model.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MenuViewModelRead(
    private val source: Flow<Boolean>,
    private val viewModel: MenuViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NonNullFilterCollector(collector, viewModel))
    }
}
