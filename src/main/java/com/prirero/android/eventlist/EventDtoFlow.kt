/*
 * Adapts a flow of event lists into a flow of row lists by handing each downstream collector to
 * the source wrapped in an EventDtoCollector.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventDtoFlow(private val source: Flow<List<PrireRoEvent>>) : Flow<List<EventRowInfo>> {

    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) {
        // Each collection subscribes the source anew.
        source.collect(EventDtoCollector(collector))
    }
}
