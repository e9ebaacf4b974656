/*
 * Flow body that sends a GET to the endpoint with the extra headers, passing cache as isStatic. It
 * parses the response into a row list with MiscUtilsKt.mapper and emits that single list.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtilsKt
import kotlinx.coroutines.flow.FlowCollector

/** Fetches the rows from [endpoint] and emits them. */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x7(
    private val client: MiscUtilsKt,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : suspend (FlowCollector<List<BaseAgendaRowInfo>>) -> Unit {
    /**
     * Nothing is caught here, so a failed request or an unparsable response reaches the flow's
     * collector, unlike the variant that reports errors.
     */
    override suspend fun invoke(collector: FlowCollector<List<BaseAgendaRowInfo>>) =
        client.request(
            method = "GET",
            endpoint,
            headers = additionalHeaders,
            isStatic = cache
        ).let { response ->
            collector.emit(
                MiscUtilsKt.mapper.readValue(response, typeRef)
            )
        }
}
