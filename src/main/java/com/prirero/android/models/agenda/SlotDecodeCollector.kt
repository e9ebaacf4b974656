package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import com.prirero.android.utils.ObjectMapperFactory

/**
 * A [FlowCollector] that converts the strings emitted by its upstream flow to lists of [BaseAgendaRowInfo]
 * and forwards them downstream.
 *
 * @property collector The collector that captures the output downstream.
 * @property typeRef The type reference representing the target type.
 */
class SlotDecodeCollector<T>(
    private val collector: FlowCollector<List<BaseAgendaRowInfo>>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : FlowCollector<T> {

    /**
     * A value that is not a String throws on the cast; malformed JSON throws from readValue and
     * ends the flow.
     */
    override suspend fun emit(value: T) {
        value as String
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, typeRef))
    }
}
