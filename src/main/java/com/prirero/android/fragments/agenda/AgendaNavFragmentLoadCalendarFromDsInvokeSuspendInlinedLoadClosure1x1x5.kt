/*
 * Supplies a suspend block that sends a GET request with the extra headers and the cache flag,
 * discards the response and never emits. A flow built on it therefore completes empty.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import o.Logger as ErrorLogger
import o.MiscUtilsKt as MiscUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends the GET request without emitting anything; failures are only reported.
 */
class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x5(
    private val client: MiscUtils,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) : suspend (FlowCollector<in CalendarInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in CalendarInfo>) {
        try {
            client.request("GET", endpoint, headers = additionalHeaders, isStatic = cache)
        } catch (ex: Exception) {
            // A request failure is only reported here, so the exception does not reach the
            // collector.
            ErrorLogger.report(ex)
        }
    }
}
