/*
 * A flow of agenda row lists parsed from a flow of raw JSON strings. Each collect wraps the
 * downstream collector in a ParsedSlotCollector and collects the source through it, so parsing
 * happens lazily, once per value and per collection.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedSlotFlow(
    private val flow: Flow<Any?>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>?>,
) : Flow<List<BaseAgendaRowInfo>?> {
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>?>) {
        flow.collect(
            ParsedSlotCollector(
                collector,
                typeRef,
            )
        )
    }
}
