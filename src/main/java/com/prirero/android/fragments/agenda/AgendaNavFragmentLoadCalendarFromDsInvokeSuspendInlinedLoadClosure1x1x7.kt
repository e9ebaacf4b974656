/*
 * Supplies a suspend block that sends one GET request and emits exactly one CalendarInfo parsed
 * from the response text.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import o.MiscUtilsKt as MiscUtils
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Sends the GET request, converts the response into a [CalendarInfo] and emits it.
 */
class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x7(
    private val client: MiscUtils,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<CalendarInfo>
) : suspend (FlowCollector<in CalendarInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in CalendarInfo>) {
        // The cache flag goes into isStatic unchanged.
        val rawResponse = client.request("GET", endpoint, headers = additionalHeaders, isStatic = cache)
        // Neither the request nor the parse is wrapped in try/catch, so a network error or
        // malformed JSON propagates to the code collecting the flow and nothing is emitted.
        collector.emit(
            ObjectMapperFactory.getMapper()
                .readValue(rawResponse, typeRef)
        )
    }
}
