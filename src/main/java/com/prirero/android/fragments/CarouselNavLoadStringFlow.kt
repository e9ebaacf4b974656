/*
 * Flow wrapper that routes upstream values through CarouselNavLoadHandler, so collectors receive
 * only non-null responseJson strings.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarouselNavLoadStringFlow(
    private val flow: Flow<Any?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(CarouselNavLoadHandler(collector))
    }
}
