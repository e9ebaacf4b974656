/*
 * Waits a random time, fetches the initial state for the event and session, and on success copies
 * it into liveState in one update. Before that update it may start socket listening for the
 * current poll's results and drops a poll the viewer is not targeted by. Any non-success result
 * leaves the state as it was, including hasLoadedInitialState.
 */
package app

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import o.LiveStreamViewModel

/** Loads the initial questions, poll and viewer count after a random delay and puts them into the state. */
class LoggableStackTraceClosure2(
    private val maxDelayBeforeSending: Long,
    private val viewModel: LiveStreamViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The range is inclusive, so a max of 0 means no wait and a max of 5000 gives any delay
        // from 0 to 5000 ms; a negative max makes the range empty and random() throws.
        delay((0..maxDelayBeforeSending).random())

        when (
            val response = viewModel.api.getInitialState(
                viewModel.eventHolder.event,
                viewModel.sessionId,
            )
        ) {
            is NetworkResult.Success -> {
                val result = response.data

                val questions = result.questions
                val poll = result.poll
                val pollExecutionId = poll?.pollExecution?.id
                val pollOrNull = if (
                    poll != null &&
                    pollExecutionId != null
                ) {
                    // Listening starts for any poll with an execution id, even if the targeting
                    // check below then drops it: multiple choice only when results are shown live,
                    // word cloud always, other types never.
                    if (
                        poll.pollExecution!!.type == Type.MULTIPLE_CHOICE &&
                        poll.pollExecution!!.showResultsLive
                    ) {
                        viewModel.socketManager.listenToChoiceResults(
                            pollExecutionId,
                        )
                    } else if (poll.pollExecution!!.type == Type.WORD_CLOUD) {
                        viewModel.socketManager.listenToWordCloudResults(
                            pollExecutionId,
                        )
                    }

                    // An untargeted poll becomes null here, which also sets incomingPoll to false
                    // and skips adjustCountdown.
                    poll.takeIf { viewModel.isTargeted(it) }
                } else {
                    null
                }

                // Null when there are no questions or none is highlighted.
                val highlightedQuestion = questions?.firstOrNull { it.status == Question.Status.highlighted }
                val interaction = Interaction(result.viewers)

                // update reruns this lambda if liveState changed at the same time, so the copy
                // always starts from the latest state.
                viewModel.liveState.update {
                    it.copy(
                        questions = questions,
                        questionsSortedByUpvotes = result.questionsSortedByUpvotes,
                        upvotedQuestionsIds = result.upvotedQuestionsIds,
                        highlightedQuestion = highlightedQuestion,
                        interaction = interaction,
                        poll = pollOrNull?.let { viewModel.adjustCountdown(it) },
                        hasLoadedInitialState = true,
                        incomingPoll = pollOrNull != null,
                    )
                }
            }
            else -> {}
        }
    }
}
