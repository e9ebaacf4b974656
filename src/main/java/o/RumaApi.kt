@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import coil.request.ImageResult
import com.prirero.android.helpers.Themer
import java.util.WeakHashMap
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import shared.LiveSessionActivity

// The names that first-commit files call under other names: each is the tree's own class or member it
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

// The live stream's loading screen (o.ResourceTimingWaiter.LoadingScreen): a Box holding a CircularProgressIndicator
// in the theme's default colour (the colour the block lists' refresh spinners take).
typealias ComposeTracing = CompositionTracing
val CompositionTracing.compositionTracer: CompositionTracing? get() = tracer
fun SizeModifiers.fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()
typealias BoxLayout = BoxMeasurePolicies
internal typealias Layouts = SplineBasedDecayWrapper
internal fun ComposeUiNode.Companion.nodeFactory() = ComposeUiNode.Constructor
internal fun ComposeUiNode.Companion.measurePolicySetter() = ComposeUiNode.SetMeasurePolicy
internal fun ComposeUiNode.Companion.densitySetter() = ComposeUiNode.SetDensity
internal fun ComposeUiNode.Companion.layoutDirectionSetter() = ComposeUiNode.SetLayoutDirection
internal fun ComposeUiNode.Companion.viewConfigurationSetter() = ComposeUiNode.SetViewConfiguration
fun ProgressIndicators.circular(modifier: Modifier?, color: Color, strokeWidth: Float, composer: Composer, changed: Int, default: Int) =
    circularProgressIndicator(modifier, color, strokeWidth, composer, changed, default)
fun Themer.getProgressColor(): Int = resolveDefaultColor!!

// o.ResourceTimingWaiter as a view's request waiter: its job ends in an image request's result (coil's).
typealias RequestResult = ImageResult

/** The waiters attached to one view; detaching one cancels its job. */
class ViewWaiters {
    private val waiters = LinkedHashSet<ResourceTimingWaiter>()

    fun attach(waiter: ResourceTimingWaiter) = synchronized(waiters) { waiters.add(waiter) }

    /** Detaches [waiter] if it is attached to the view; false when it is not. */
    fun tryDetach(waiter: ResourceTimingWaiter): Boolean = synchronized(waiters) {
        waiters.remove(waiter).also { if (it) waiter.job.cancel() }
    }

    fun detachAll() = synchronized(waiters) {
        waiters.forEach { it.job.cancel() }
        waiters.clear()
    }
}

private val viewWaiters = WeakHashMap<View, ViewWaiters>()
fun View.forView(): ViewWaiters = synchronized(viewWaiters) { viewWaiters.getOrPut(this) { ViewWaiters() } }
