/*
 * Asks the feature's listener to hide the executions whose ids a signal lists, but only while the
 * feature holds a current poll execution.
 */
package livestream

import com.prirero.android.ui.livestream.model.PollExecution
import o.SignalSocketManager.SignalListener as SignalReceiver

class HiddenExecutionsSignalReceiver(
        private val feature: LiveStreamFeature,
        roomKey: String,
        eventId: String
) : SignalReceiver(roomKey, eventId) {

    override fun onSignalReceived(signalContent: Map<String, Any?>) {
        super.onSignalReceived(signalContent)

        // Failures while handling the signal are ignored
        runCatching {
            val currentExecution: PollExecution? = feature.currentPollExecution.get()

            if (currentExecution == null) {
                return
            }

            // A missing or non-list value stops handling, and list elements are passed on
            // unchecked; since runCatching is inline, this return leaves onSignalReceived itself.
            val hiddenExecutionsIds = signalContent["hiddenExecutionsIds"] as? List<*>
                    ?: return
            feature.listener?.hideExecutions(hiddenExecutionsIds)
        }
    }
}
