package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector

import o.ResponseEntity as CachedResponse

/**
 * A [FlowCollector] that takes the [CachedResponse]s emitted by its upstream flow
 * and forwards their response JSON downstream, skipping nulls.
 *
 * @property collector The collector that captures the output downstream.
 */
class SlotTextCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T?> {

    /**
     * A non-null value that is not a CachedResponse makes the cast throw; a null response JSON is
     * dropped.
     */
    override suspend fun emit(value: T?) {
        // the upstream flow may emit null when nothing is cached
        (value as CachedResponse?)
            ?.responseJson
            ?.let { collector.emit(it) }
    }
}
