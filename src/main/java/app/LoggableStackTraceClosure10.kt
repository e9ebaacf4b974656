package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import o.LiveStreamViewModel
import common.AnalyticsTracker

/** While the stream is still pending, reports the wait and tries to start it again after a pause. */
class LoggableStackTraceClosure10(
    private val viewModel: LiveStreamViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any state other than pending, including a missing stream, ends here without reporting or
        // retrying.
        if (viewModel.liveState.value.stream?.state != LiveStream.State.PENDING) return
        AnalyticsTracker.getInstance().track(
            PrireRoAnalyticsEvent("waiting", viewModel.sessionId, "live_stream"),
        )
        // Waits thirty seconds before the retry, so a pending stream is asked again at most about
        // twice a minute.
        delay(30_000L)
        viewModel.scheduleLiveStreamRefresh(0)
    }
}
