/*
 * Converts each whole signal payload into an Interaction with the feature's Jackson mapper and
 * hands it to the listener; after a reconnect it asks the listener to update instead.
 */
package livestream

import com.prirero.android.ui.livestream.model.Interaction
import o.SignalSocketManager.SignalListener as SignalReceiver

class InteractionSignalReceiver(
        private val feature: LiveStreamFeature,
        roomKey: String,
        eventId: String
) : SignalReceiver(roomKey, eventId) {

    override fun onSignalReceived(signalContent: Map<String, Any?>) {
        super.onSignalReceived(signalContent)

        // Without a listener, the payload is not converted at all.
        val listener = feature.listener ?: return

        val interaction: Interaction? = feature.objectMapper.convertValue(signalContent,
                InteractionTypeReference())

        listener.updateInteraction(interaction = interaction)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()

        feature.listener?.updateInteraction(true, refreshDelay = 5000)
    }
}
