package o

import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantCollector(
    private val loader: ConversationDetailsController
) : FlowCollector<MessageNavDoc.ConversationDetails> {
    /**
     * Clearing first means participants absent from the latest details are dropped instead of
     * lingering.
     */
    override suspend fun emit(value: MessageNavDoc.ConversationDetails) {
        // Rebuilds the id -> participant map from the latest conversation details
        this.loader.participants.clear()
        value.getParticipants().forEach { (id, details) ->
            this.loader.participants[id] = details
        }
        // Runs only after the map is fully rebuilt, so the views show the complete new set.
        this.loader.setupViews()
    }
}
