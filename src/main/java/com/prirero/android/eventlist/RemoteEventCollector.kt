/*
 * Filters each emitted list of remote rows against one event read from the database through
 * MiscUtilsClosure11. An empty list emits null; any other list emits the remaining rows with no
 * categories.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.FlowCollector

import common.EventRowsAndCategories
import androidx.room.withTransaction
import o.MiscUtilsClosure11

class RemoteEventCollector(
    private val collector: FlowCollector<EventRowsAndCategories?>,
    private val model: EventListViewModel
) : FlowCollector<List<EventRowInfo>> {

    override suspend fun emit(value: List<EventRowInfo>) {
        val holder = model.miscUtils
        val firstEvent: PrireRoEvent? = holder.database.withTransaction(MiscUtilsClosure11(holder))
        val firstEventId = firstEvent?.appEIDPID
        collector.emit(if (value.any()) {
            // A null firstEventId never equals a string key, so every row is kept when no event is
            // returned. A list that filters down to nothing still emits an empty result, not null.
            EventRowsAndCategories(value.filter { (it.event?.appEIDPID ?: "") != firstEventId }, emptyList())
        } else null)
    }
}
