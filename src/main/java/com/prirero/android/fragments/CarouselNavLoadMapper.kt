package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.MiscUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector adapter that parses each emitted JSON string into the reference type before forwarding
 * it downstream.
 */
class CarouselNavLoadMapper(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-string value throws ClassCastException; malformed JSON makes readValue throw.
        collector.emit(MiscUtils.jsonMapper().readValue(value as String, reference))
    }
}
