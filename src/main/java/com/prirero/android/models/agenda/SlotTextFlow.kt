package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that emits the response JSON of the cached responses emitted by its upstream [Flow],
 * skipping nulls.
 *
 * @property source The source of the cached responses.
 */
class SlotTextFlow(private val source: Flow<Any?>) : Flow<String> {

    /**
     * Each collect starts a fresh collection of source, so every collector sees the whole
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(SlotTextCollector<Any>(collector))
}
