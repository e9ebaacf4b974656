package app

import com.prirero.android.domain.model.livestream.LiveStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import o.LiveStreamViewModel

/** Lets the kit be minimised once the stream has finished, unless watching was stopped. */
class LoggableStackTraceClosure(
    private val stopped: Boolean,
    private val viewModel: LiveStreamViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A stopped viewer keeps the kit as it is, and a stream with no state counts as not
        // finished.
        if (
            !stopped &&
            LiveStream.State.FINISHED == viewModel.liveState.value.stream?.state
        ) {
            viewModel.liveState.update { it.copy(hardRelease = true) }
        }
    }
}
