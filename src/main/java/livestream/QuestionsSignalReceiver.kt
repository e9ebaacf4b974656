/*
 * Reads two question lists from each signal, converts both to List<Question> with the feature's
 * mapper and passes them together to the listener in one call.
 */
package livestream

import com.prirero.android.ui.livestream.model.Question
import o.SignalSocketManager.SignalListener as SignalReceiver

class QuestionsSignalReceiver(
        private val feature: LiveStreamFeature,
        roomKey: String,
        eventId: String
) : SignalReceiver(roomKey, eventId) {

    override fun onSignalReceived(signalContent: Map<String, Any?>) {
        super.onSignalReceived(signalContent)

        val questionsRaw = signalContent["questions"] as? List<*>
        val questionsOrderedByUpvotesRaw = signalContent["questionsSortedByUpvotes"] as? List<*>

        // A value that is not a list counts as absent. Only a signal missing both lists is
        // dropped; a single missing list becomes empty below, e.g. questions [a, b] with no sorted
        // key yields ([a, b], []).
        if (null == questionsRaw && null == questionsOrderedByUpvotesRaw) {
            return
        }

        val listener = feature.listener ?: return

        val questions: List<Question> = feature.objectMapper.convertValue(questionsRaw
                ?: listOf<Question>(),
                QuestionListTypeReference())

        val questionsOrderedByUpvotes: List<Question> = feature.objectMapper.convertValue(
                questionsOrderedByUpvotesRaw ?: listOf<Question>(),
                SortedQuestionListTypeReference())

        listener.updateQuestions(questions, questionsOrderedByUpvotes)
    }
}
