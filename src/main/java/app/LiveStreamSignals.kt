package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import common.PlayerBridgeProvider
import livestream.LiveStreamFeature
import o.LiveStreamStore
import o.PlayerSession
import o.ServiceLocator
import o.SignalSocketManager

/** The app's signal socket; a subscription is one of its listeners. */
typealias SignalManager = SignalSocketManager

fun SignalManager.subscribe(subscription: SignalSocketManager.SignalListener?) = addListener(subscription)

fun SignalManager.unsubscribe(subscription: SignalSocketManager.SignalListener?) = removeListener(subscription)

object SignalManagerProvider {
    @JvmStatic
    fun getInstance(): SignalManager = ServiceLocator.webSocketManager
}

/** Hears what the player reports (its timed metadata among it). */
typealias PlayerTracker = o.PlaybackEventListener

/** The app's player session, whose listeners are the trackers. */
typealias PlayerTracking = PlayerBridgeProvider

fun PlayerTracking.registry(): PlayerSession = getPlayerBridge()

val PlayerSession.trackers get() = listeners

typealias ActionRunner = common.LambdaRunner

/** The signal receivers of a live stream, by the names [LiveStreamSignalsHandler] builds them with. */
typealias AppUpdateSubscription = livestream.LiveStreamSignalReceiver
typealias QuestionsSubscription = livestream.QuestionsSignalReceiver
typealias InteractionsSubscription = livestream.InteractionSignalReceiver
typealias PollSubscription = livestream.PollSignalReceiver
typealias PollUpdateSubscription = livestream.PollExecutionSignalReceiver
typealias HideResultsSubscription = livestream.HiddenExecutionsSignalReceiver

/** A live stream's signals, followed for the view attached; polls only while they are active. */
interface LiveStreamSignals : LiveStreamFeature {
    fun attach(view: LiveStreamView, streamId: String)
    fun detach()
    fun setPollsActive(active: Boolean)
    fun subscribeToPollResults(pollId: String)
    fun subscribeToWordCloud(pollId: String)

    override fun listenToChoiceResults(executionId: String) = subscribeToPollResults(executionId)
    override fun listenToWordCloudResults(executionId: String) = subscribeToWordCloud(executionId)
}

/**
 * The store of a live stream as [LiveStreamSignalsHandler] tells it: whether the stream is live and whether the user
 * hosts it; the poll and the highlighted question are the store's own.
 */
interface LiveStreamView : LiveStreamStore {
    fun onLiveChanged(isLive: Boolean)
    fun isHost(): Boolean
    fun onPollUpdated(poll: Poll?, isChanged: Boolean) = updatePoll(poll, isChanged)
    fun onQuestionUpdated(question: Question?, isChanged: Boolean) = updateHighlightedQuestion(question, isChanged)
    fun state(): LiveStream.State? = streamState
}
