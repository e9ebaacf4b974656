/*
 * Runs the participant search script for the given text and adds matches that are not already
 * recipients to the recipient adapter. A local result is used when present, otherwise a remote
 * fetch; shared error and per-item handlers wrap the stream before conversion to maps, and at most
 * one result is consumed.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.catchHandler
import com.prirero.android.appscripts.mapNotNullFlow
import com.prirero.android.appscripts.onEachHandler
import com.prirero.android.appscripts.remoteFetch
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

internal suspend fun NewMessageNavFragment.searchParticipantsOnServer(searchText: String?) {
    val scriptInfo = AppScriptInfo(
        "chats/participants_search",
        mapOf("searchTerm" to (searchText ?: ""))
    )
    val executor = o.ServiceLocator.appScriptsExecutor
    val typeReference: TypeReference<List<Map<String, Any>>> = ParticipantListTypeReference()

    // get local or remote result for new participants
    val localResult = executor.localAppScriptsExecutor
        .executeAppScriptFlowLocally(scriptInfo)
    // The only decrement is the onEach after conversion, which runs once for each converted value
    // that is emitted.
    executor.espressoIdlingResource.increment()
    var results: Flow<Any?> = localResult?.let { flowOf(it) }
        ?: flow { emitAll(executor.remoteFetch(scriptInfo)) }

    results = results.catch(catchHandler(executor)).onEach(onEachHandler(executor))

    // flowOn runs the mapping and the decrement on the executor's dispatcher; the adapter clear
    // below it runs in the caller's context.
    val flow = ParticipantMapFlow(results.mapNotNullFlow(), typeReference)
        .onEach { executor.espressoIdlingResource.decrement() }
        .flowOn(executor.dispatcher)
        .onEach { recipientAdapter?.clear() }

    // add results to participant list
    val participants = flow.singleOrNull() ?: return
    participants.forEach {
        val recipient = Recipient(it, (navDoc as MessageNavDoc).mustacheTemplates)
        if (navView!!.recipients.none { it.id == recipient.id }) {
            recipientAdapter?.add(recipient)
        }
    }

    recipientAdapter?.apply {
        notifyDataSetChanged()
        // Android calls the completion listener on the main thread, so the dropdown opens only
        // after filtering finishes.
        filter?.filter(null) { showRecipientDropDown() }
    }
    navView!!.views.recipientsInput.isEnabled = true
}

internal fun NewMessageNavFragment.showRecipientDropDown() {
    navView!!.run {
        views.recipientsInput.editText.showDropDown()
    }
}
