/*
 * Runs the participants search script with the given term and passes each emitted list to
 * onParticipantsLoaded. It then adds each participant not already among the existing recipients to
 * the list adapter, and refreshes and refilters the adapter. The flow must emit exactly one list,
 * because singleOrNull gives null when nothing or more than one value arrives, and then the
 * adapter is left untouched.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

internal suspend fun ConversationDetailsController.ParticipantSearchSuspend(
    searchTerm: String?,
) {
    val params =
        mapOf("searchTerm" to (searchTerm ?: ""))
    val scriptInfo = AppScriptInfo("chats/participants_search", params)
    val participantsList =
        ServiceLocator.appScriptsExecutor
            .executeAppScriptFlow<List<Map<String, Any?>>>(scriptInfo)
            .onEach { participants ->
                onParticipantsLoaded(searchTerm, participants)
            }
            .singleOrNull()

    if (participantsList != null) {
        for (participant in participantsList) {
            // navDoc must be set and must be a MessageNavDoc, or this throws; its participant
            // templates feed every Recipient.
            val navDoc = this.navDoc!!
            val mustacheTemplates =
                (navDoc as MessageNavDoc).participantList.mustacheTemplates
            val recipient =
                Recipient(
                    participant,
                    mustacheTemplates,
                )

            // Only add participants that are not in the recipient list yet
            if (!this.existingRecipients().containsKey(recipient.id)) {
                this.listAdapter()?.add(recipient)
            }
        }

        this.listAdapter()?.notifyDataSetChanged()
        // The list is refiltered with a null constraint, and RecipientFilterListener receives the
        // result.
        this.listAdapter()?.filter?.filter(
            null,
            RecipientFilterListener(this),
        )
    }
}

fun ConversationDetailsController.showDropDown() {
    this.binding().searchField.editText.showDropDown()
}
