package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that converts the strings emitted by its upstream [Flow] to lists of [BaseAgendaRowInfo]
 * and emits them.
 *
 * @property source The source of the strings to be converted.
 * @property typeRef The type reference representing the target type.
 */
class SlotDecodeFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<BaseAgendaRowInfo>>
) : Flow<List<BaseAgendaRowInfo>> {

    /**
     * Decoding runs in the collecting coroutine unless the caller shifts it with flowOn.
     */
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) =
        source.collect(SlotDecodeCollector<String>(collector, typeRef))
}
