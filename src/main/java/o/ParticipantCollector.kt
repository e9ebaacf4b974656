package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantCollector(
    private val loader: ConversationParticipantsLoader
) : FlowCollector<MessageNavDoc.ConversationDetails> {
    /**
     * Clearing first means participants absent from the latest details are dropped instead of
     * lingering.
     */
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        // Rebuilds the id -> participant map from the latest conversation details
        ConversationParticipantsLoader.participantsById(this.loader).clear()
        value.getParticipants().forEach { (id, details) ->
            ConversationParticipantsLoader.participantsById(this.loader)[id] = details
        }
        // Runs only after the map is fully rebuilt, so listeners see the complete new set.
        ConversationParticipantsLoader.onParticipantsLoaded()
        this.loader.refreshParticipants()
    }
}
