/*
 * Parses each JSON string from the wrapped flow into CalendarInfo with the shared mapper and the
 * given type reference.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class CalendarInfoFlow(private val flow: Flow<String>, private val typeRef: TypeReference<CalendarInfo>) : Flow<CalendarInfo> {

    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        // A string that fails to parse throws out of collect and ends the flow.
        flow.collect { value ->
            collector.emit(ObjectMapperFactory.getMapper().readValue(value, typeRef))
        }
    }
}
