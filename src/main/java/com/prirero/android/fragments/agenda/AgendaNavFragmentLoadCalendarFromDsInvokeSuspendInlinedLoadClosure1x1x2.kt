/*
 * Supplies a suspend block that emits exactly one CalendarInfo per invocation, built from the data
 * source's already-loaded value rather than from JSON text.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts the loader's data source into a [CalendarInfo] and emits it.
 */
class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<CalendarInfo>
) : suspend (FlowCollector<in CalendarInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in CalendarInfo>) {
        val rawData = loader.dataSource.source
        // convertValue maps an in-memory object to the target type, and any conversion failure is
        // thrown to the collector's caller.
        collector.emit(
            ObjectMapperFactory.getMapper()
                .convertValue(rawData, typeRef)
        )
    }
}
