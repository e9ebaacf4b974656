/*
 * Reads the stored response for an endpoint, filtered by the selected event, and emits the first
 * agenda row list parsed from it into the collector. Reading and parsing happen on
 * utils.dispatcher.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt

class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val utils: MiscUtilsKt,
    private val endpoint: String,
) : suspend (FlowCollector<List<BaseAgendaRowInfo>?>, Throwable) -> Unit {
    /**
     * Emits null when the response flow completes without a value, because firstOrNull returns
     * null in that case.
     */
    override suspend fun invoke(
        collector: FlowCollector<List<BaseAgendaRowInfo>?>,
        e: Throwable
    ) {
        val eid = if (utils.isEventSelected) utils.event.appEIDPID else ""

        // distinctUntilChanged drops consecutive identical responses before any Jackson parsing
        // happens.
        val slotsFlow = utils.database
            .getUploadWorkerDao()
            .getResponseFlow(endpoint, 0, eid)
            .distinctUntilChanged()

        // Emits the first parsed value of the endpoint's document
        collector.emit(
            ParsedSlotFlow(
                MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x2(slotsFlow),
                MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1() as TypeReference<List<BaseAgendaRowInfo>?>
            )
                .flowOn(utils.dispatcher)
                .firstOrNull()
        )
    }
}
