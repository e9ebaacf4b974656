/*
 * Turns an error into a fallback value: it reads the cached response for the endpoint from the
 * upload worker DAO and parses it as CalendarInfo on the owner's dispatcher. It then emits the
 * first result, or null, and ignores the throwable.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt

internal class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x8(
    private val owner: MiscUtilsKt,
    private val endpoint: String
) : suspend (FlowCollector<CalendarInfo?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CalendarInfo?>, e: Throwable) {
        // Without a selected event, the cache lookup uses an empty event id.
        val eid = if (owner.isEventSelected) owner.event.appEIDPID else ""
        // firstOrNull stops the chain after one item, so null is emitted when nothing gets
        // through.
        collector.emit(
            CalendarJsonFlow(
                AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x8x2(
                    owner.database.getUploadWorkerDao()
                        .getResponseFlow(endpoint, 0, eid)
                        .distinctUntilChanged()
                ),
                AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x8x1()
            )
                .flowOn(owner.dispatcher)
                .firstOrNull()
        )
    }
}
