/*
 * Maps each incoming list of events to display rows through EventListAdapter.rowFromEvent and
 * emits the resulting list to the wrapped collector.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.flow.FlowCollector
import app.EventListAdapter
import com.prirero.android.eventlist.data.EventRowInfo

class EventDtoCollector(
    private val collector: FlowCollector<List<EventRowInfo>>
) : FlowCollector<List<PrireRoEvent>> {
    override suspend fun emit(value: List<PrireRoEvent>) {
        collector.emit(value.map { EventListAdapter.rowFromEvent(it)!! })
    }
}
