/*
 * Converts each signal payload into a Poll. For word-cloud or multiple-choice executions with an
 * id, it starts result listening on the feature. It then forwards the poll, even a null one, to
 * the listener if one is set. On reconnect it schedules a poll refresh with 5000.
 */
package livestream

import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Type
import o.SignalSocketManager.SignalListener as SignalReceiver

class PollExecutionSignalReceiver(
        private val feature: LiveStreamFeature,
        roomKey: String,
        eventId: String
) : SignalReceiver(roomKey, eventId) {

    override fun onSignalReceived(signalContent: Map<String, Any?>) {
        super.onSignalReceived(signalContent)

        val poll: Poll? = feature.objectMapper.convertValue(signalContent,
                PollExecutionSignalTypeReference())

        // Only executions that carry an id are dispatched by their type
        val executionId = poll?.pollExecution?.id
        if (executionId != null) {
            // Poll is non-null here because executionId came from it; any other type, or a null
            // type, starts no result listening.
            when (poll?.pollExecution?.type) {
                Type.WORD_CLOUD -> feature.listenToWordCloudResults(executionId)
                Type.MULTIPLE_CHOICE -> feature.listenToChoiceResults(
                        executionId)
                else -> {}
            }
        }

        feature.listener?.updatePoll(poll, true)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()

        feature.listener?.schedulePollRefresh(5000)
    }
}
