/*
 * Adapts a flow of remote row lists into a flow of nullable rows-and-categories, wrapping each
 * downstream collector in a RemoteEventCollector bound to the view model.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import common.EventRowsAndCategories

class RemoteEventFlow(
    private val source: Flow<List<EventRowInfo>>,
    private val model: EventListViewModel
) : Flow<EventRowsAndCategories?> {

    override suspend fun collect(collector: FlowCollector<EventRowsAndCategories?>) {
        source.collect(RemoteEventCollector(collector, model))
    }
}
