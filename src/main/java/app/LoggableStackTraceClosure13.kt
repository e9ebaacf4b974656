package app

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Sends the pending id lists for the stream and clears them once the server accepted them. */
class LoggableStackTraceClosure13(
    private val viewModel: LiveStreamViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits one second first, so ids added or removed meanwhile go out in the same request.
        delay(1_000)
        if (viewModel.pendingSync.isEmpty) {
            return
        }

        when (
            val response = viewModel.repository.initWithEvent(
                viewModel.eventConfig.event ?: throw UninitializedPropertyAccessException(),
                viewModel.liveStreamFlow.value.liveStreamId ?: "",
                viewModel.pendingSync.addedIds,
                viewModel.pendingSync.removedIds,
            )
        ) {
            is NetworkResult.Success -> {
                response.data
                // Clears the lists only on success, so after an error or other result they stay
                // for the next call.
                viewModel.pendingSync = PendingSync(0.toByte())
            }
            is NetworkResult.Error -> {
                response.exception
                response.httpCode
            }
            else -> {}
        }
    }
}
