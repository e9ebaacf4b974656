/*
 * Parses each JSON string it receives into a CalendarInfo with the shared mapper and forwards it
 * downstream, so each input yields exactly one output. A malformed string makes emit throw, which
 * stops the upstream collection.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class ReadValueCollector(
    private val collector: FlowCollector<CalendarInfo>,
    private val typeRef: TypeReference<CalendarInfo>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            ObjectMapperFactory.getMapper()
                .readValue(value, typeRef)
        )
    }
}
