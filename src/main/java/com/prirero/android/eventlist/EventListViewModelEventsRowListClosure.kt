/*
 * Merges local and remote row-and-category results into one. Local entries come before remote
 * ones, and the result is null only when both inputs are null.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

import common.EventRowsAndCategories

internal class EventListViewModelEventsRowListClosure :
    suspend (EventRowsAndCategories?, EventRowsAndCategories?) -> EventRowsAndCategories? {

    override suspend fun invoke(data: EventRowsAndCategories?, remoteData: EventRowsAndCategories?): EventRowsAndCategories? {
        return when {
            remoteData == null && data == null -> null
            else -> {
                val invitations = mutableListOf<EventRowInfo>()
                val categories = mutableListOf<InvitationResponse.Category>()

                // A single null side adds nothing: data with 3 rows and a null remoteData gives a
                // new result holding those 3 rows. Entries present on both sides are kept twice,
                // since nothing is deduplicated.
                invitations.addAll(data?.rows ?: emptyList())
                categories.addAll(data?.categories ?: emptyList())

                invitations.addAll(remoteData?.rows ?: emptyList())
                categories.addAll(remoteData?.categories ?: emptyList())

                EventRowsAndCategories(invitations, categories)
            }
        }
    }
}
