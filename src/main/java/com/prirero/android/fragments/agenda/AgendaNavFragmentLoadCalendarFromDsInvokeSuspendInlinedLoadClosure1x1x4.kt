/*
 * Wraps a flow of JSON strings as a cold flow of CalendarInfo; each collect subscribes to the
 * source again and parses every string in order through ReadValueCollector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x4(
    private val source: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        source.collect(ReadValueCollector(collector, typeRef))
    }
}
