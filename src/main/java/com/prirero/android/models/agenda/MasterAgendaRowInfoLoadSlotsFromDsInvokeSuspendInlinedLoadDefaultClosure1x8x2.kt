package com.prirero.android.models.agenda

import o.ResponseEntity as ExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the handlers from [source] to their strings, skipping nulls. */
class MasterAgendaRowInfoLoadSlotsFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x2(
    private val source: Flow<ExceptionHandler?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Order and timing follow the source, as each handler is forwarded as it arrives.
        source.collect(NonNullMessageCollector(collector))
    }
}
