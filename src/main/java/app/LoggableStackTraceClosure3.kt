/*
 * Waits a random time, up to maxDelayBeforeSending ms inclusive, then fetches the live stream for
 * the event and session, but only once an event is set on eventHolder. On success the stream is
 * applied to the view model before polls are loaded. An error logs its exception, and any other
 * result is ignored.
 */
package app

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import o.LiveStreamViewModel
import o.Logger.logException

/** Reloads the live stream after a random delay, as long as an event is known. */
class LoggableStackTraceClosure3(
    private val maxDelayBeforeSending: Long,
    private val viewModel: LiveStreamViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay((0..maxDelayBeforeSending).random())

        // Returning here skips the request entirely.
        if (!viewModel.eventHolder.isEventInitialized) {
            return
        }
        val response = viewModel.api.getLiveStream(
            viewModel.eventHolder.event,
            viewModel.sessionId,
        )

        when (response) {
            is NetworkResult.Success -> {
                val stream = response.data

                viewModel.applyStream(stream)

                viewModel.loadPolls()
            }
            is NetworkResult.Error -> {
                val exception = response.exception
                response.httpCode
                logException(exception)
            }
            else -> {}
        }
    }
}
