/*
 * Flow body that sends a GET to the endpoint, discards the response and emits nothing, so a flow
 * built on it completes empty.
 */
package com.prirero.android.models.agenda

import o.MiscUtilsKt
import o.ErrorReporter.reportError
import kotlinx.coroutines.flow.FlowCollector

/** Sends a GET request without emitting anything and reports any exception. */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x5(
    private val client: MiscUtilsKt,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        try {
            client.request(method = "GET", endpoint, headers = additionalHeaders, isStatic = cache)
        } catch (e: Exception) {
            // Any Exception from the request goes to reportError and is swallowed, so the body
            // still returns normally.
            reportError(e)
        }
    }
}
