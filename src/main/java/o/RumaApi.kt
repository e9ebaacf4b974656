package o

import androidx.compose.runtime.internal.ComposableLambda
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import shared.LiveSessionActivity

// The names that part-ruma-10's first-commit files call under other names: each is the tree's own class or member it
// stands for.

// The live claps box (o.RumRawEvent's StartView listeners, o.RumRawEventStartViewClosure{,5}): RumRawEvent.StartView is
// o.ClapsView (its id, counters, signal and metadata handlers), a player listener is an o.PlaybackEventListener, a
// signal listener o.SignalSocketManager's.
typealias NoOpGesturesTracker = PlaybackEventListener
internal val ClapsView.pollId get() = pendingId
internal val ClapsView.clapCounter get() = clapCount
internal val ClapsView.animationCounter get() = visibleClaps
internal fun ClapsView.applyMetadata(metadata: Map<*, *>?) = ClapsView.handleClapUpdate(this, metadata)
internal fun ClapsView.handleSignal(signal: Map<*, *>?) = ClapsView.handleSignal(this, signal)
/** Sends the claps made since the last send. */
internal suspend fun ClapsView.refresh() = ClapsView.sendPendingClaps(this)

typealias MiscUtilsProvider = common.MiscUtilsProvider
fun common.MiscUtilsProvider.miscUtils(): MiscUtilsKt = instance()

/** Reads a live stream's reactions (o.ReactionsFetcher) as a block run on the client's dispatcher. */
class MiscUtilsClosure18(private val miscUtils: MiscUtilsKt, private val liveStreamId: String) :
    suspend (CoroutineScope) -> NetworkResult<*> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<*> = ReactionsFetcher(miscUtils, liveStreamId).invokeSuspend()
}

// Compose: a composable lambda's block is set by update.
fun ComposableLambda.setBlock(block: Any) = update(block)

// The meeting form's create-error callback (o.UiRumDebugListenerAdvancedRumMonitorClosure2x1).
fun MeetingNavPresenter.onError(message: String?) = onCreateMeetingError(message)

// The live session activity finishes when a finish request for live sessions comes (o.SessionLambda).
typealias LiveSessionMonitor = LiveSessionActivity
fun LiveSessionActivity.Companion.handleLiveSession(session: LiveSessionActivity) = session.finish()
