/*
 * Turns JSON strings into CalendarInfo values by wrapping the downstream collector in
 * CalendarJsonCollector. Each collect call collects the source again, and a malformed string
 * aborts it with Jackson's exception.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CalendarJsonFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        source.collect(
            CalendarJsonCollector(
                collector,
                typeRef
            )
        )
    }
}
