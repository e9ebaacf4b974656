/*
 * Sends a GET request through kt, with params as headers and isRealtime as isStatic. The result is
 * dropped, so nothing reaches the collector, and any Exception goes to report.
 */
package core

import o.MiscUtilsKt as MiscUtils

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorReporter.report

class GetStacktraceInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val kt: MiscUtils,
    private val url: String,
    private val params: Map<*, *>,
    private val isRealtime: Boolean) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        try {
            kt.request("GET", url, headers = params as Map<String, String>, isStatic = isRealtime)
        } catch (e: Exception) {
            report(e)
        }
    }
}
