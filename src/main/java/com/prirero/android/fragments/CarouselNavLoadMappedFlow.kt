/*
 * Flow wrapper: each collection collects the upstream anew and routes every value through
 * CarouselNavLoadMapper with the given type reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavLoadMappedFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(CarouselNavLoadMapper(collector, reference))
    }
}
