/*
 * Flow collector that posts each emitted map, unchanged, to the handler's resultLogger.
 */
package o

import app.MessageViewModel as AppScriptFlowHandler
import kotlinx.coroutines.flow.FlowCollector

internal class MapCollector(private val handler: AppScriptFlowHandler) : FlowCollector<Map<String, Any?>> {
    override suspend fun emit(value: Map<String, Any?>) {
        handler.resultLogger.postValue(value)
    }
}
