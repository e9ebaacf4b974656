/*
 * Immutable value made of two flags, an optional highlighted Question, two question lists, a list
 * of upvoted question ids and two strings.
 */
package o

import com.prirero.android.ui.livestream.model.Question

data class QnaUiState(
    val upvotingEnabled: Boolean,
    val anonymousAllowed: Boolean,
    val highlightedQuestion: Question?,
    val questions: List<Question>,
    val questionsSortedByUpvotes: List<Question>,
    val upvotedQuestionsIds: List<String>,
    val emptyString: String,
    val eventImageUrl: String
)
