/*
 * Collector that parses each incoming JSON string into a row list with the shared mapper and
 * forwards it.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ParseRowsCollector(
    private val collector: FlowCollector<List<BaseAgendaRowInfo>>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : FlowCollector<String> {
    /**
     * Malformed JSON makes readValue throw, which aborts the collection.
     */
    override suspend fun emit(value: String) = collector.emit(
        ObjectMapperFactory.getMapper().readValue(value, typeRef)
    )
}
