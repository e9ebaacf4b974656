/*
 * Converts each signal into a Poll, stores its execution in the feature's shared reference, then
 * forwards the poll to the listener.
 */
package livestream

import com.prirero.android.ui.livestream.model.Poll
import o.SignalSocketManager.SignalListener as SignalReceiver

class PollSignalReceiver(
        private val feature: LiveStreamFeature,
        roomKey: String,
        eventId: String
) : SignalReceiver(roomKey, eventId) {

    override fun onSignalReceived(signalContent: Map<String, Any?>) {
        super.onSignalReceived(signalContent)

        val poll: Poll? = feature.objectMapper.convertValue(signalContent,
                PollSignalTypeReference())

        // Set even when null, which makes HiddenExecutionsSignalReceiver ignore later signals.
        feature.currentPollExecution.set(poll?.pollExecution)
        feature.listener?.updatePoll(poll, true)
    }
}
