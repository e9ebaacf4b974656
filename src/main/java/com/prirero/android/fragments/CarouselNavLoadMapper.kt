/*
 * Collector that parses each incoming value as JSON text into the reference type and forwards the
 * result. A value that is not a String makes the cast throw ClassCastException.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class CarouselNavLoadMapper(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(ObjectMapperFactory.getMapper().readValue(value as String, reference))
    }
}
