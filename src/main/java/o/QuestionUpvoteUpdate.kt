package o

import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Updates the question in state with its latest known upvote count, then emits the upvote event
 */
public class QuestionUpvoteUpdate(
  private val viewModel: LiveStreamViewModel,
  private val didUpvote: Boolean,
  private val question: Question?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.liveState.update {
      val updatedQuestion =
        question?.copy(upvotes = it.questions?.firstOrNull { quest -> quest.id == question.id }?.upvotes
              ?: question.upvotes)
      it.copy(highlightedQuestion = updatedQuestion)
    }

    // Emitted after the state update, so collectors see the refreshed question.
    viewModel.upvoteEvents.emit(didUpvote)
  }
}
