package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Tracks
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.CustomEvent
import common.AnalyticsTracker
import common.PlayerBridgeProvider
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject

/** MetricsProvider's view model of the live stream screen (ReadLiveStream) is the Q&A's. */
typealias QuestionViewModel = QnaViewModel

/**
 * A live stream's Q&A and screen as the read-only stream screen (MetricsProvider's ReadLiveStream) and its coroutines
 * (RateLimitedSendCoroutine, TelemetrySendCoroutine, OpenDocumentCoroutine) see it: the stream's store the questions and
 * poll answers go to, the local send counters, the messages the screen shows, the screen's events (queued, handled one
 * at a time) and the player's subtitle tracks.
 */
class QnaViewModel(private val store: LiveStreamStore) : ViewModel() {
    /** Set when the node limits the sending itself: questions then go out with no local counting. */
    var rateLimited = false
    var lastSendTime = 0L
    var sendCount = 0
    val resourceProvider = Localizer
    val translator = Localizer
    val appScriptsExecutor get() = ServiceLocator.appScriptsExecutor
    val telemetry = LiveStreamTelemetry { store.state.value.liveStreamId }

    /** The user's messages (snackbars), oldest first; the rate limit's messages are among them. */
    val messages: MutableState<List<SnackbarMessage>> = mutableStateOf(emptyList())
    val stateHolder = QnaMessages(messages)
    /** Set once the "one word" hint was shown for the answer being typed. */
    var multiWordHintShown = false

    val liveStreamState: StateFlow<LiveStreamRepositoryObject> = store.state
    /** What the screen asks of the player before a document opens over a running stream. */
    val uiEvents = MutableStateFlow<List<LiveStreamUiEvent>>(emptyList())
    val eventQueue = MutableStateFlow<List<LiveStreamScreenEvent>>(emptyList())
    val events: StateFlow<List<LiveStreamScreenEvent>> = eventQueue.asStateFlow()

    /** Poll answers on their way to the node. */
    private val queuedAnswers = MutableStateFlow<List<String>>(emptyList())

    val currentQuestion: StateFlow<LiveStreamUiState> =
        combine(store.state, queuedAnswers) { state, queued -> uiState(state, queued) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, LiveStreamUiState.Loading)

    /** The text tracks of the app's player, as it reports them. */
    val subtitleTracks: MutableState<List<Tracks.Group>?> = mutableStateOf(null)
    private val playerListener = object : PlaybackEventListener {
        override fun onRenderedFirstFrame() {}
        override fun onMetaData(metadata: Map<*, *>?) {}
        override fun sendStatistics(
            sessionId: String?, playlistId: String?, uri: String?, type: String?, codec: String?, resolution: String?,
            bitrate: Int, bufferCount: Int, bufferDuration: Int, currentPosition: Long, playlistUri: String?,
        ) {}
        override fun onMutedStateChanged(muted: Boolean) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onSubtitlesTracksInfoChanged(tracksInfo: List<*>?) {
            subtitleTracks.value = tracksInfo?.filterIsInstance<Tracks.Group>()?.filter { it.type == C.TRACK_TYPE_TEXT }
        }
    }

    init {
        PlayerBridgeProvider.getPlayerBridge().listeners.add(playerListener)
        viewModelScope.launch {
            var previous: LiveStreamRepositoryObject? = null
            store.state.collect { state ->
                screenEvents(previous, state).takeIf { it.isNotEmpty() }?.let { found -> eventQueue.update { it + found } }
                previous = state
            }
        }
    }

    override fun onCleared() {
        PlayerBridgeProvider.getPlayerBridge().listeners.remove(playerListener)
    }

    suspend fun sendDirect(text: String, isWidget: Boolean) = sendQuestion(text, isWidget, false)

    suspend fun sendQuestion(text: String, isWidget: Boolean, anonymous: Boolean) = store.askQuestion(text, anonymous)

    /** Sends the poll answers; once the node took them, [confirmation] is shown when [notify] is set. */
    fun submitAnswers(answers: List<String>, confirmation: SnackbarMessage, notify: Boolean) {
        queuedAnswers.update { it + answers }
        viewModelScope.launch {
            val result = store.submitPollAnswers(answers)
            queuedAnswers.update { it - answers.toSet() }
            if (notify && result is NetworkResult.Success) messages.value = messages.value + confirmation
        }
    }

    /** Sends the answers the screen held back. */
    fun submitPending(pending: MutableList<String>) = submitAnswers(pending, SnackbarMessage(""), false)

    fun dismissMessage(id: String) {
        messages.value = messages.value.filter { it.id != id }
    }

    private fun uiState(state: LiveStreamRepositoryObject, queued: List<String>): LiveStreamUiState {
        val stream = state.stream
        if (!state.hasLoadedInitialState || stream == null) return LiveStreamUiState.Loading
        val execution = state.poll?.pollExecution
        val poll = execution?.let { Poll(it.id, state.poll.userAnswers, queued, it.answerLimit) }
        val question = QuestionItem(state.highlightedQuestion)
        if (stream.streamLess) return LiveStreamUiState.Offline(poll, question)
        return LiveStreamUiState.Live(
            poll, question, stream.url,
            hasEnded = stream.isFinished || stream.state == LiveStream.State.FINISHED || stream.state == LiveStream.State.PUBLISHED,
            isPaused = stream.state == LiveStream.State.LIVE && !stream.isLive,
            isStarted = stream.state == LiveStream.State.LIVE,
            telemetryDisabled = stream.analyticParams == null,
        )
    }

    /** What changed between two states of the stream that the screen acts on. */
    private fun screenEvents(previous: LiveStreamRepositoryObject?, state: LiveStreamRepositoryObject): List<LiveStreamScreenEvent> {
        val events = mutableListOf<LiveStreamScreenEvent>()
        val wasLive = previous?.stream?.state == LiveStream.State.LIVE
        val ended = state.stream?.state == LiveStream.State.FINISHED || state.stream?.state == LiveStream.State.PUBLISHED
        if (wasLive && ended) events += StreamEnded()
        val question = state.highlightedQuestion?.id
        if (question != null && question != previous?.highlightedQuestion?.id) events += QuestionOpened()
        val poll = state.poll?.pollExecution?.id
        if (poll != null && poll != previous?.poll?.pollExecution?.id) events += PollOpened()
        return events
    }
}

/** The Q&A's messages to the user, oldest first. */
class QnaMessages(private val state: MutableState<List<SnackbarMessage>>) {
    fun messages() = state.value

    fun setMessages(messages: List<SnackbarMessage>) {
        state.value = messages
    }
}

/** A message the stream screen shows once as a snackbar. */
class SnackbarMessage(val text: String) {
    val id: String = UUID.randomUUID().toString()
}

/** Tells the user to wait before sending another question. */
typealias LimitMessage = SnackbarMessage

/** The stream screen's buttons as analytics events of the stream. */
class LiveStreamTelemetry(private val liveStreamId: () -> String?) {
    fun sendEvent(buttonId: String) {
        AnalyticsTracker.getInstance().addPendingAction(
            CustomEvent("live_stream_button", JSONObject().put("button_id", buttonId).put("live_stream_id", liveStreamId())),
        )
    }
}

/** The screen steps aside for a document that opens over the running stream. */
object LiveStreamUiEvent
