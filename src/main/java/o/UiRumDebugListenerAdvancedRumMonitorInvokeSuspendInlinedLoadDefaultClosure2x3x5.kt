/*
 * Wraps a GET request as a flow block that sends the request only for its side effect and emits
 * nothing, so collectors see an empty flow.
 */
package o

import o.MiscUtilsKt as MiscUtils

import kotlinx.coroutines.flow.FlowCollector
import o.Logger as ErrorLogger

/** Issues a `GET` request to [url] with the given [queryParams], logging any failure. */
internal class UiRumDebugListenerAdvancedRumMonitorInvokeSuspendInlinedLoadDefaultClosure2x3x5(
    private val misc: MiscUtils,
    private val url: String,
    private val queryParams: Map<String, String>,
    private val useFlow: Boolean,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            misc.request("GET", url, headers = queryParams, isStatic = useFlow)
        } catch (e: Exception) {
            // A failed request is logged and swallowed, so the flow still completes normally.
            ErrorLogger.log(e)
        }
    }
}
