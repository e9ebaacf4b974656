/*
 * Adapts a flow of account lists into a flow of invitation rows and categories. On each collection
 * it subscribes the source with an InvitationCollector tied to the given view model.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import common.EventRowsAndCategories

class InvitationFlow(
    private val source: Flow<List<DBAccount>>,
    private val model: EventListViewModel
) : Flow<EventRowsAndCategories?> {

    override suspend fun collect(collector: FlowCollector<EventRowsAndCategories?>) {
        source.collect(InvitationCollector(collector, model))
    }
}
