package o

import app.MessageViewModel as AppScriptFlowHandler
import kotlinx.coroutines.flow.FlowCollector

// Passes any error of the flow on to the handler's error callback.
internal class CatchErrorLambda(
    private val handler: AppScriptFlowHandler
) : suspend (FlowCollector<Map<String, Any?>>, Throwable) -> Unit {

    /**
     * The collector is ignored; nothing is emitted after an error, so the flow simply completes
     * once the handler returns.
     */
    override suspend fun invoke(collector: FlowCollector<Map<String, Any?>>, e: Throwable) {
        handler.errorLogger.postValue(e)
    }
}
