package com.prirero.android.fragments.agenda

import o.ResponseEntity as ResponseWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * When collected, emits the non-null [ResponseWrapper.body] of each response from [source].
 *
 * When [source] emits a null response it is ignored.
 */
class AgendaNavFragmentLoadCalendarFromDsInvokeSuspendInlinedLoadClosure1x1x8x2(private val source: Flow<ResponseWrapper?>) : Flow<String> {
    /**
     * Only nulls are dropped, and bodies keep the order of the source responses.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(BodyCollector(collector))
    }
}
