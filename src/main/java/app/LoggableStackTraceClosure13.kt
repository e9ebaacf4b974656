/*
 * Waits one second, then sends the view model's pending primary and secondary lists to the vote
 * call for the current event and live stream id, unless the question order is empty. The order is
 * reset only after a success, so an error or any other result keeps the same lists for a later
 * call.
 */
package app

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import o.LiveStreamViewModel
import o.QuestionOrder

/** Sends the pending id lists for the stream and clears them once the server accepted them. */
class LoggableStackTraceClosure13(
    private val viewModel: LiveStreamViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1_000)
        if (viewModel.questionOrder.isEmpty) {
            return
        }

        when (
            val response = viewModel.api.voteQuestions(
                viewModel.eventHolder.event,
                viewModel.liveState.value.liveStreamId ?: "",
                viewModel.questionOrder.primary,
                viewModel.questionOrder.secondary,
            )
        ) {
            is NetworkResult.Success -> {
                response.data
                // Swapping in a new QuestionOrder makes the isEmpty check above true again until
                // new ids are collected.
                viewModel.questionOrder = QuestionOrder()
            }
            is NetworkResult.Error -> {
                response.exception
                response.httpCode
            }
            else -> {}
        }
    }
}
