/*
 * Captures List<Question> for converting the upvote-sorted question list in
 * QuestionsSignalReceiver.
 */
package livestream

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

class SortedQuestionListTypeReference : TypeReference<List<Question>>()
