/*
 * Renders the live-stream screen from the view model's current question state, showing a
 * focus-mode player, live content, offline content or a loader. Each recomposition writes derived
 * flags (subtitles, orientation, poll and question visibility) into the shared StreamUiState.
 * Callbacks built here either change StreamUiState directly or launch coroutine blocks in the view
 * model's scope. Queued stream events and snackbar messages are handled one at a time from the
 * head of their lists, and each is removed after handling so the next one can surface. The
 * requested screen orientation follows sheetStatus through setupExoPlayerForLandscape.
 */
package o

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.C
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReadLiveStream(
    questionViewModel: QuestionViewModel,
    streamUiState: StreamUiState,
    onNavigateToHome: () -> Unit,
    onNavigateToEvents: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToQuiz: (Uri) -> Unit,
    onNavigateToChat: (String) -> Unit,
    onUpdateTabBarVisibility: () -> Unit
) {
    val currentQuestion by questionViewModel.currentQuestion.collectAsState()
    val scaffoldState = rememberScaffoldState()
    // skipHalfExpanded means show() goes straight from hidden to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    val subtitleTracks = questionViewModel.subtitleTracks.value
    // This is reassigned on every recomposition, so it tracks the latest track list; both null and
    // an empty list give false.
    streamUiState.hasSubtitles = !subtitleTracks.isNullOrEmpty()

    val state = currentQuestion
    // Loading leaves showPoll and showQuestion unchanged. The other two states can only clear
    // these flags here, never set them.
    if (state != LiveStreamUiState.Loading) {
        if (state is LiveStreamUiState.Offline) {
            updateContentVisibility(streamUiState, state.poll, state.question)
        } else if (state is LiveStreamUiState.Live) {
            updateContentVisibility(streamUiState, state.poll, state.question)
        }
    }

    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    streamUiState.isPortrait = isPortrait

    // The effect restarts for each new state. The liveStartHandled flag stops the tab-bar callback
    // from firing again on later Live emissions.
    LaunchedEffect(currentQuestion) {
        val live = currentQuestion as? LiveStreamUiState.Live
        if (live != null) {
            // Reported only once per screen state
            if (!live.hasEnded && !live.isPaused && live.isStarted && !streamUiState.liveStartHandled) {
                streamUiState.liveStartHandled = true
                onUpdateTabBarVisibility()
            }
        }
    }

    val onOverlayVisibilityChanged: (Boolean) -> Unit = { isVisible ->
        streamUiState.isOverlayVisible = isVisible
    }

    val activity = LocalContext.current as? Activity
    // Because this runs on each recomposition, the orientation derived from sheetStatus is applied
    // again, for example after a configuration change.
    setupExoPlayerForLandscape(activity, streamUiState)

    // Flipping sheetStatus to true unlocks rotation, and flipping it to false pins portrait. The
    // orientation is reapplied right away instead of waiting for recomposition.
    val toggleStreamLayout = {
        streamUiState.sheetStatus = !streamUiState.sheetStatus
        setupExoPlayerForLandscape(activity, streamUiState)
    }

    // Playback is paused by clearing play-when-ready. The player is not released.
    val hidePlayer = {
        livePlayerManager().setPlayWhenReady(false)
        streamUiState.isPlayerHidden = true
    }

    // A single subtitle track is switched on and off directly; otherwise the picker is shown
    val toggleQuiz = {
        val tracks = questionViewModel.subtitleTracks.value
        if (tracks != null && tracks.size == 1 && streamUiState.subtitlesEnabled) {
            // Cases: one track that is enabled clears the text overrides and turns subtitles off;
            // one track that is disabled selects that track; null, zero or several tracks open the
            // picker instead.
            val player = livePlayerManager().player
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT).build()
            streamUiState.subtitlesEnabled = false
        } else if (questionViewModel.subtitleTracks.value?.size == 1 && !streamUiState.subtitlesEnabled) {
            questionViewModel.subtitleTracks.value?.firstOrNull()?.let { track ->
                livePlayerManager().selectSubtitle(track)
            }
            streamUiState.subtitlesEnabled = true
        } else {
            streamUiState.showQuizSelector = true
        }
    }

    // The sending logic lives in RateLimitedSendCoroutine. It runs in viewModelScope, so it
    // follows the view model's lifetime rather than this composition's.
    val onSendRateLimited: (String, Boolean) -> Unit = { text, isEnabled ->
        questionViewModel.viewModelScope.launch(
            block = RateLimitedSendCoroutine(questionViewModel, text, isEnabled)
        )
    }

    // Hints once that answers should be a single word
    val onAnswerTextChanged: (String) -> Unit = { text ->
        if (text.contains(" ") && !questionViewModel.multiWordHintShown) {
            // The flag resets once the text has no space (the branch below). Deleting the space
            // and typing one again therefore shows the hint again.
            questionViewModel.multiWordHintShown = true
            // Messages are appended to the end of the list and shown one at a time by the snackbar
            // effect at the bottom.
            questionViewModel.messages.value = questionViewModel.messages.value + SnackbarMessage(
                questionViewModel.translator.translate("live-stream.polling.alert.multiple_word_answer_tooltip")
            )
        } else if (!text.contains(" ")) {
            questionViewModel.multiWordHintShown = false
        }
    }

    // Only Live and Offline carry a poll, so Loading submits nothing.
    val onSubmitAnswer: (String) -> Unit = { text ->
        val poll = when (val value = questionViewModel.currentQuestion.value) {
            is LiveStreamUiState.Offline -> value.poll
            is LiveStreamUiState.Live -> value.poll
            LiveStreamUiState.Loading -> null
        }
        if (poll != null) {
            // The check uses the trimmed text, so " cat " matches a stored "cat". A duplicate only
            // shows the alert and is not submitted.
            val alreadySubmitted = if (poll.submittedAnswers.contains(text.trim())) {
                questionViewModel.messages.value = questionViewModel.messages.value + SnackbarMessage(
                    questionViewModel.translator.translate("live-stream.polling.alert.already_submitted_answer")
                )
                true
            } else {
                false
            }
            if (!alreadySubmitted) {
                val answers = listOf(text.trim())
                val confirmation =
                    if (poll.submittedAnswers.size + poll.queuedAnswers.size + 1 < poll.maxAnswers) {
                        questionViewModel.translator.translate("live-stream.polling.alert.you_can_submit_more")
                    } else {
                        questionViewModel.translator.translate("live-stream.polling.alert.thank_you_for_answer")
                    }
                // The confirmation is handed to submitAnswers rather than shown here.
                questionViewModel.submitAnswers(answers, SnackbarMessage(confirmation), true)
            }
        }
    }

    val onSubmitPending = {
        val pending = streamUiState.pendingSubmissions.takeIf {
            !streamUiState.isSubmissionLocked && it.isNotEmpty()
        }
        if (pending != null) {
            questionViewModel.submitPending(pending.toMutableList())
        }
    }

    // No telemetry callback while the live stream has it switched off
    val onSendTelemetry: ((String) -> Unit)? = remember(questionViewModel, currentQuestion) {
        // The lambda is remembered per view model and state, so its identity changes only when
        // those change. Cases: Loading gives null; Offline always gives a callback; Live gives
        // null when telemetryDisabled is true and a callback otherwise.
        val live = currentQuestion as? LiveStreamUiState.Live
        if ((live?.telemetryDisabled ?: true) && currentQuestion !is LiveStreamUiState.Offline) {
            null
        } else {
            { text: String ->
                questionViewModel.viewModelScope.launch(
                    block = TelemetrySendCoroutine(questionViewModel, text)
                )
            }
        }
    }

    val onOpenDocument: (String) -> Unit = { documentId ->
        questionViewModel.viewModelScope.launch(
            block = OpenDocumentCoroutine(questionViewModel, documentId)
        )
    }

    // The background takes the first gradient colour, so backgroundGradient must have at least one
    // entry.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalLiveStreamColors.current.backgroundGradient[0])
    ) {
        when (val content = currentQuestion) {
            is LiveStreamUiState.Live -> {
                // In focus mode, Live shows only the player and none of the answering or
                // navigation callbacks.
                if (streamUiState.isFocusMode) {
                    FocusModePlayer(
                        Modifier.fillMaxSize(),
                        content,
                        streamUiState,
                        onOverlayVisibilityChanged,
                        toggleStreamLayout,
                        toggleQuiz,
                        hidePlayer,
                        null,
                        onSendTelemetry,
                    )
                } else {
                    LiveStreamContent(
                        content,
                        questionViewModel.subtitleTracks.value,
                        streamUiState,
                        sheetState,
                        scaffoldState,
                        onNavigateToHome,
                        onSendRateLimited,
                        onAnswerTextChanged,
                        onSubmitAnswer,
                        onOverlayVisibilityChanged,
                        toggleStreamLayout,
                        toggleQuiz,
                        hidePlayer,
                        onSubmitPending,
                        onNavigateToQuiz,
                        onNavigateToChat,
                        onOpenDocument,
                        onSendTelemetry,
                        onUpdateTabBarVisibility,
                    )
                }
            }

            is LiveStreamUiState.Offline -> {
                // Offline content gets no sheet state and no player controls.
                OfflineStreamContent(
                    content,
                    streamUiState,
                    scaffoldState,
                    onNavigateToEvents,
                    onSendRateLimited,
                    onAnswerTextChanged,
                    onSubmitAnswer,
                    onNavigateToQuiz,
                    onNavigateToChat,
                    onOpenDocument,
                    onSendTelemetry,
                    onSubmitPending,
                )
            }

            else -> LiveStreamLoading()
        }
    }

    // Each stream event is handled once and then removed from the queue
    val events by questionViewModel.events.collectAsState()
    // Only the head of the event list is handled. Removing it below emits a new list, which
    // restarts the effect with the next event.
    val event = events.firstOrNull()
    if (event != null) {
        LaunchedEffect(events) {
            when (event) {
                is FocusModeStarted -> {
                    livePlayerManager().isFocusMode = true
                    streamUiState.isFocusMode = true
                    onNavigateToSettings()
                }

                is FocusModeEnded -> {
                    livePlayerManager().isFocusMode = false
                    streamUiState.isFocusMode = false
                }

                is StreamEnded -> {
                    // The focus-mode flag is read before release so that the navigation choice
                    // reflects the mode at the moment the stream ended.
                    val wasFocusMode = livePlayerManager().isFocusMode
                    val manager = livePlayerManager()
                    // Media item and listener are cleared before release.
                    manager.mediaItem = null
                    manager.listener = null
                    manager.release()
                    if (wasFocusMode) {
                        onNavigateToEvents()
                    } else {
                        // Outside focus mode the screen stays open and only marks the stream as
                        // ended.
                        streamUiState.isStreamEnded = true
                    }
                }

                is QuestionOpened -> streamUiState.showQuestion = true
                is PollOpened -> streamUiState.showPoll = true
                is SubmissionsLocked -> streamUiState.isSubmissionLocked = true
                is SubmissionsReset -> {
                    streamUiState.pendingSubmissions.clear()
                    streamUiState.isSubmissionLocked = false
                }
            }
            val eventId = event.id
            // Filtering by id removes every queued entry with that id, not only the head.
            questionViewModel.eventQueue.update { queue -> queue.filter { it.id != eventId } }
        }
    }

    // The sheet follows showQuizSelector. This effect opens it when the flag turns true and hides
    // it when the flag turns false.
    LaunchedEffect(streamUiState.showQuizSelector) {
        if (streamUiState.showQuizSelector) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    val textResolver = LocalTextResolver.current
    // showSnackbar suspends until the snackbar times out or is dismissed. Only then is the message
    // removed by id, which lets the next message surface.
    val message = questionViewModel.messages.value.firstOrNull()
    if (message != null) {
        LaunchedEffect(message) {
            scaffoldState.snackbarHostState.showSnackbar(
                textResolver.resolve(message.text),
                null,
                SnackbarDuration.Short
            )
            questionViewModel.dismissMessage(message.id)
        }
    }
}

/**
 * Flags are only cleared, when an id is null or empty. A non-empty id leaves them as they are,
 * since showing is driven by PollOpened and QuestionOpened events.
 */
private fun updateContentVisibility(
    streamUiState: StreamUiState,
    poll: Poll?,
    question: QuestionItem?,
) {
    if (poll?.id.isNullOrEmpty()) {
        streamUiState.showPoll = false
    }
    if (question?.question?.id.isNullOrEmpty()) {
        streamUiState.showQuestion = false
    }
}

/**
 * If the context is not an Activity, nothing changes. UNSPECIFIED lets the system pick the
 * orientation, while the false case pins portrait.
 */
fun setupExoPlayerForLandscape(activity: Activity?, streamUiState: StreamUiState) {
    activity?.requestedOrientation = if (streamUiState.sheetStatus) {
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
