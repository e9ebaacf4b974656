@file:OptIn(ExperimentalMaterialApi::class)

package o

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.selectCaptionTrack
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Tracks
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.livestream.model.Question
import common.PlayerBridgeProvider

// What MetricsProvider's live stream screen (ReadLiveStream) shows and reads: its state, the stream's UI states and
// events, the player it drives and the composables it calls, written from their callers there.

/** The screen's own state: what it shows and what the user did, kept across the screen's states. */
class StreamUiState {
    var hasSubtitles by mutableStateOf(false)
    var subtitlesEnabled by mutableStateOf(false)
    var showQuizSelector by mutableStateOf(false)
    var isPortrait by mutableStateOf(true)
    var liveStartHandled by mutableStateOf(false)
    var isOverlayVisible by mutableStateOf(false)
    /** True while the screen may rotate: the stream is laid out across the screen. */
    var sheetStatus by mutableStateOf(false)
    var isPlayerHidden by mutableStateOf(false)
    var isFocusMode by mutableStateOf(false)
    var isStreamEnded by mutableStateOf(false)
    var showQuestion by mutableStateOf(false)
    var showPoll by mutableStateOf(false)
    /** Answers held back until they are sent together, unless submissions are locked. */
    val pendingSubmissions = mutableStateListOf<String>()
    var isSubmissionLocked by mutableStateOf(false)
}

/** The stream as the screen shows it: loading, without video (in person or streamless), or live. */
sealed interface LiveStreamUiState {
    object Loading : LiveStreamUiState

    data class Offline(val poll: Poll?, val question: QuestionItem?) : LiveStreamUiState

    data class Live(
        val poll: Poll?,
        val question: QuestionItem?,
        val url: String?,
        val hasEnded: Boolean,
        val isPaused: Boolean,
        val isStarted: Boolean,
        val telemetryDisabled: Boolean,
    ) : LiveStreamUiState
}

/** The running poll's execution as the screen answers it. */
data class Poll(val id: String?, val submittedAnswers: List<String>, val queuedAnswers: List<String>, val maxAnswers: Int)

/** The highlighted question. */
data class QuestionItem(val question: Question?)

/** What happened on the stream that the screen acts on once. */
sealed class LiveStreamScreenEvent {
    val id: String = java.util.UUID.randomUUID().toString()
}
class FocusModeStarted : LiveStreamScreenEvent()
class FocusModeEnded : LiveStreamScreenEvent()
class StreamEnded : LiveStreamScreenEvent()
class QuestionOpened : LiveStreamScreenEvent()
class PollOpened : LiveStreamScreenEvent()
class SubmissionsLocked : LiveStreamScreenEvent()
class SubmissionsReset : LiveStreamScreenEvent()

/** The app's one player (PlayerBridgeProvider's session) as the stream screen drives it. */
object LivePlayerManager {
    private val session get() = PlayerBridgeProvider.getPlayerBridge()
    val player: ExoPlayer get() = session.player
    var isFocusMode = false
    var mediaItem: MediaItem?
        get() = player.currentMediaItem
        set(value) = if (value == null) player.clearMediaItems() else player.setMediaItem(value)
    /** The session's one listener; setting it drops the others. */
    var listener: PlaybackEventListener?
        get() = session.listeners.firstOrNull()
        set(value) {
            session.listeners.clear()
            value?.let { session.listeners.add(it) }
        }

    fun setPlayWhenReady(play: Boolean) {
        player.playWhenReady = play
    }

    fun selectSubtitle(track: Tracks.Group) = session.selectCaptionTrack(track)

    fun release() = PlayerBridgeProvider.release()
}

fun livePlayerManager() = LivePlayerManager

/** The live stream theme's background, top to bottom. */
val LiveStreamColors.backgroundGradient get() = background

/** Texts as the screen shows them: a translation key's text, else the text itself. */
val LocalTextResolver = LocalTranslations
fun Localizer.resolve(text: String) = translate(text)

/** The app's contrast mode. */
val LocalContrastMode = staticCompositionLocalOf { ServiceLocator.contrastModeHelper }
fun NoOpUserInfoProvider.localContrastMode(): CompositionLocal<ContrastModeHelper> = LocalContrastMode

@Composable
fun LiveStreamLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** The stream in the app's player; a tap shows or hides its controls (layout, subtitles, hide). */
@Composable
private fun StreamPlayer(
    modifier: Modifier,
    url: String?,
    streamUiState: StreamUiState,
    onOverlayVisibilityChanged: (Boolean) -> Unit,
    toggleStreamLayout: () -> Unit,
    toggleQuiz: () -> Unit,
    hidePlayer: () -> Unit,
    onSendTelemetry: ((String) -> Unit)?,
) {
    androidx.compose.runtime.LaunchedEffect(url) {
        val session = PlayerBridgeProvider.getPlayerBridge()
        if (url != null && session.currentMediaUrl != url) session.playMovie(url)
    }
    Box(modifier.clickable { onOverlayVisibilityChanged(!streamUiState.isOverlayVisible) }) {
        AndroidView(
            factory = { PlayerOverlayView(it).apply { setController(PlayerBridgeProvider.getPlayerBridge()) } },
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        )
        if (streamUiState.isOverlayVisible) {
            Row(Modifier.align(Alignment.TopEnd)) {
                TextButton({ onSendTelemetry?.invoke("layout"); toggleStreamLayout() }) { Text("⤢") }
                if (streamUiState.hasSubtitles) TextButton({ onSendTelemetry?.invoke("subtitles"); toggleQuiz() }) { Text("CC") }
                TextButton({ onSendTelemetry?.invoke("hide_player"); hidePlayer() }) { Text("✕") }
            }
        }
    }
}

/** Focus mode: the player alone; [onSendRateLimited] is the question input, which focus mode leaves out when null. */
@Composable
fun FocusModePlayer(
    modifier: Modifier,
    content: LiveStreamUiState.Live,
    streamUiState: StreamUiState,
    onOverlayVisibilityChanged: (Boolean) -> Unit,
    toggleStreamLayout: () -> Unit,
    toggleQuiz: () -> Unit,
    hidePlayer: () -> Unit,
    onSendRateLimited: ((String, Boolean) -> Unit)?,
    onSendTelemetry: ((String) -> Unit)?,
) {
    Column(modifier) {
        StreamPlayer(Modifier.fillMaxWidth(), content.url, streamUiState, onOverlayVisibilityChanged, toggleStreamLayout,
            toggleQuiz, hidePlayer, onSendTelemetry)
        if (onSendRateLimited != null) BottomInteractionBar(false, null, { _ -> }, {}, onSendRateLimited)
    }
}

/** The live stream: player, highlighted question, poll answer input, held-back answers and the question input. */
@Composable
fun LiveStreamContent(
    content: LiveStreamUiState.Live,
    subtitleTracks: List<Tracks.Group>?,
    streamUiState: StreamUiState,
    sheetState: ModalBottomSheetState,
    scaffoldState: ScaffoldState,
    onNavigateToHome: () -> Unit,
    onSendRateLimited: (String, Boolean) -> Unit,
    onAnswerTextChanged: (String) -> Unit,
    onSubmitAnswer: (String) -> Unit,
    onOverlayVisibilityChanged: (Boolean) -> Unit,
    toggleStreamLayout: () -> Unit,
    toggleQuiz: () -> Unit,
    hidePlayer: () -> Unit,
    onSubmitPending: () -> Unit,
    onNavigateToQuiz: (Uri) -> Unit,
    onNavigateToChat: (String) -> Unit,
    onOpenDocument: (String) -> Unit,
    onSendTelemetry: ((String) -> Unit)?,
    onUpdateTabBarVisibility: () -> Unit,
) {
    // The subtitle picker: choosing a track shows it and closes the picker.
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = {
        subtitleTracks.orEmpty().forEach { track ->
            Text(track.mediaTrackGroup.getFormat(0).label ?: track.mediaTrackGroup.getFormat(0).language.orEmpty(),
                Modifier.fillMaxWidth().clickable {
                    livePlayerManager().selectSubtitle(track)
                    streamUiState.subtitlesEnabled = true
                    streamUiState.showQuizSelector = false
                }.padding(16.dp))
        }
    }) {
        Scaffold(scaffoldState = scaffoldState) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                TextButton(onNavigateToHome) { Text("✕") }
                if (!streamUiState.isPlayerHidden && !streamUiState.isStreamEnded) {
                    StreamPlayer(Modifier.fillMaxWidth(), content.url, streamUiState, onOverlayVisibilityChanged,
                        toggleStreamLayout, toggleQuiz, hidePlayer, onSendTelemetry)
                }
                if (streamUiState.isStreamEnded || content.hasEnded) Text(Localizer.translate("live-stream.ended"), Modifier.padding(8.dp))
                StreamInteractions(content.poll, content.question, streamUiState, onSendRateLimited, onAnswerTextChanged,
                    onSubmitAnswer, onSubmitPending)
            }
        }
    }
}

/** A stream without video: its question, poll and Q&A. */
@Composable
fun OfflineStreamContent(
    content: LiveStreamUiState.Offline,
    streamUiState: StreamUiState,
    scaffoldState: ScaffoldState,
    onNavigateToEvents: () -> Unit,
    onSendRateLimited: (String, Boolean) -> Unit,
    onAnswerTextChanged: (String) -> Unit,
    onSubmitAnswer: (String) -> Unit,
    onNavigateToQuiz: (Uri) -> Unit,
    onNavigateToChat: (String) -> Unit,
    onOpenDocument: (String) -> Unit,
    onSendTelemetry: ((String) -> Unit)?,
    onSubmitPending: () -> Unit,
) {
    Scaffold(scaffoldState = scaffoldState) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).background(LocalLiveStreamColors.current.backgroundGradient[0])) {
            TextButton({ onSendTelemetry?.invoke("events"); onNavigateToEvents() }) { Text("✕") }
            StreamInteractions(content.poll, content.question, streamUiState, onSendRateLimited, onAnswerTextChanged,
                onSubmitAnswer, onSubmitPending)
        }
    }
}

@Composable
private fun StreamInteractions(
    poll: Poll?,
    question: QuestionItem?,
    streamUiState: StreamUiState,
    onSendRateLimited: (String, Boolean) -> Unit,
    onAnswerTextChanged: (String) -> Unit,
    onSubmitAnswer: (String) -> Unit,
    onSubmitPending: () -> Unit,
) {
    if (streamUiState.showQuestion) question?.question?.question?.let { Text(it, Modifier.padding(8.dp)) }
    if (streamUiState.pendingSubmissions.isNotEmpty() && !streamUiState.isSubmissionLocked) {
        Button(onSubmitPending, Modifier.padding(8.dp)) { Text(Localizer.translate("live-stream.polling.submit")) }
    }
    BottomInteractionBar(streamUiState.showPoll && poll != null, null, onAnswerTextChanged, onSubmitAnswer, onSendRateLimited)
}

/**
 * The input at the bottom of the stream: a poll answer while [answerMode] (RumResourceScopeClosure1x1x1x2 cleans and caps
 * it), else a question, sent anonymously when ticked; sending clears it (RumResourceScopeClosure1x1x1x4x1).
 */
@Composable
private fun BottomInteractionBar(
    answerMode: Boolean,
    scope: RumScope?,
    onAnswerTextChanged: (String) -> Unit,
    onSubmitAnswer: (String) -> Unit,
    onSendRateLimited: (String, Boolean) -> Unit,
) {
    val holder = remember { ResourceIdHolder() }
    holder.modeState.value = answerMode
    val anonymous = remember { mutableStateOf(false) }
    val limits = remember { mutableStateOf<ActiveState?>(null) }
    limits.value = scope?.activeState
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextField(holder.textState.value, RumResourceScopeClosure1x1x1x2(holder, scope, limits, onAnswerTextChanged),
            Modifier.weight(1f))
        if (!answerMode) Checkbox(anonymous.value, { anonymous.value = it })
        Button(RumResourceScopeClosure1x1x1x4x1(holder, onSubmitAnswer, onSendRateLimited, anonymous),
            enabled = holder.textState.value.isNotBlank()) { Text(Localizer.translate("qna.input.send")) }
    }
}
