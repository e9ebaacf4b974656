/*
 * Turns each emitted list of accounts into invitation rows and categories for the event list. An
 * empty list emits null. Otherwise it reads local events through MiscUtilsClosure10 inside a
 * database transaction, loads each account's invitation response through the view model, and emits
 * one combined result after all accounts are processed. An invitation whose eid-pid key matches a
 * local event's appEIDPID produces no row.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

import kotlinx.coroutines.flow.FlowCollector

import common.EventRowsAndCategories
import common.InstallInvitationAction
import androidx.room.withTransaction
import app.EventListAdapter
import o.MiscUtilsClosure10

class InvitationCollector(
    private val collector: FlowCollector<EventRowsAndCategories?>,
    private val model: EventListViewModel
) : FlowCollector<List<DBAccount>> {

    override suspend fun emit(value: List<DBAccount>) {
        if (value.isEmpty()) {
            collector.emit(null)
        } else {
            val invitations = mutableListOf<EventRowInfo>()
            val categories = mutableListOf<InvitationResponse.Category>()
            val holder = model.miscUtils
            // Keys are compared as whole strings, so an invitation with eid 7 and pid 2 is skipped
            // only if some local appEIDPID is exactly "7-2".
            val localEvents = holder.database.withTransaction(MiscUtilsClosure10(holder)).map { it.appEIDPID }

            value.forEach {
                val response = model.loadInvitation(it)
                // An account whose response is null adds neither rows nor categories.
                if (response != null) {
                    // With a single account holding a single invitation, the install action is triggered directly
                    if (model.fromActivation && value.size == 1 && response.invitations.size == 1) {
                        model.actionLogger.postEvent(InstallInvitationAction(
                            EventListActionType.INSTALL_INVITATION,
                            response.invitations.first().actcode ?: ""
                        ))
                    }
                    // Categories are appended for each account without deduplication, even when
                    // every invitation of that account is filtered out.
                    categories.addAll(response.categories)
                    invitations.addAll(
                        response.invitations
                            .asSequence()
                            // Skip invitations to events that are already stored locally
                            .filter { invitation ->
                                val eid = invitation.eid
                                val pid = invitation.pid
                                !localEvents.contains("$eid-$pid")
                            }
                            .map { invitation -> EventListAdapter.rowFromInvitation(invitation) }
                            .toList()
                    )
                }
            }
            collector.emit(EventRowsAndCategories(invitations, categories))
        }
    }

}
