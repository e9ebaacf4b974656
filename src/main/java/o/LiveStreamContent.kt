/*
 * Draws the live stream screen from a LiveStreamStore: the main composable collects the store's
 * state and lays out each section, handing questions to QnA and QuestionRow and the poll to
 * PollCard. Data goes one way: state comes down from store.state, and user actions go back as
 * store calls (askQuestion, toggleUpvote, submitPollAnswers) run in coroutines tied to the
 * composition. Picture-in-picture comes from the host activity when it is a PipActivity. The
 * shared player from PlayerBridgeProvider starts when the playable URL changes and stops when the
 * screen leaves composition.
 */
package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.totalVotes
import common.PlayerBridgeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The live stream screen: the stream in the app's player, who is watching, the highlighted question, the Q&A with
 * upvotes and the question input, the running poll with its results, and the clap button. In picture-in-picture
 * only the player stays.
 */
@Composable
fun LiveStreamContent(store: LiveStreamStore, liveStreamId: String, title: String?, onEnterPip: () -> Unit, onFinish: () -> Unit) {
    val state by store.state.collectAsState()
    val context = LocalContext.current
    // The fallback flow is remembered, so collectAsState keeps one source across recompositions;
    // outside a PipActivity the value stays false.
    val pictureInPicture by remember { (context as? PipActivity)?.pictureInPicture ?: MutableStateFlow(false) }.collectAsState()
    // The screen's own state (the question being typed …) outlives a configuration change.
    val screenState = rememberSaveable(saver = LivestreamScreenState.stateSaver) { LivestreamScreenState() }
    val stream = state.stream
    // Only a live stream that is not stream-less gets a URL; otherwise playUrl is null, the player
    // view is skipped and the effect below starts nothing.
    val playUrl = stream?.url?.takeIf { stream.state == LiveStream.State.LIVE && !stream.streamLess }
    // Keyed on playUrl, so it runs again on each URL change; the currentMediaUrl check skips
    // restarting media the shared player already plays.
    LaunchedEffect(playUrl) {
        val player = PlayerBridgeProvider.getPlayerBridge()
        if (playUrl != null && player.currentMediaUrl != playUrl) player.playMovie(playUrl)
    }
    // Keyed on Unit, so the player stops only when the screen leaves composition, not when the URL
    // changes.
    DisposableEffect(Unit) { onDispose { PlayerBridgeProvider.getPlayerBridge().stop() } }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        if (!pictureInPicture) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onFinish, modifier = Modifier.testTag("close")) { Text("✕") }
                Text(title.orEmpty(), Modifier.weight(1f))
                TextButton(onClick = onEnterPip, modifier = Modifier.testTag("pip")) { Text("⧉") }
            }
        }
        if (playUrl != null) {
            AndroidView(
                factory = { PlayerOverlayView(it).apply { setController(PlayerBridgeProvider.getPlayerBridge()) } },
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            )
        }
        // Ends the column early, so in picture-in-picture only the player remains (the header is
        // already hidden), and with no stream only the header shows.
        if (pictureInPicture || stream == null) return@Column
        // The count shows only when the stream has whoIsWatching on; a null count hides the line.
        state.interaction?.viewers?.count?.takeIf { stream.whoIsWatching }?.let {
            Text("${Localizer.translate("live-stream.who_is_watching.title")}: $it", Modifier.padding(8.dp))
        }
        state.highlightedQuestion?.let {
            Text(Localizer.translate("qna.answering_now"), Modifier.padding(horizontal = 8.dp))
            QuestionRow(store, it, state.upvotedQuestionsIds.orEmpty(), stream.qnaUpvotingEnabled)
        }
        // With upvoting on, the list sorted by upvotes is used, falling back to state.questions
        // when the sorted list is null.
        if (stream.qna) QnA(store, state.questionsSortedByUpvotes.takeIf { stream.qnaUpvotingEnabled } ?: state.questions,
            state.upvotedQuestionsIds.orEmpty(), stream, screenState)
        // The poll card is hidden when the stream has polls off or the user dismissed the poll.
        state.poll?.takeIf { stream.poll && !state.isPollDismissed }?.let { PollCard(store, it) }
        if (stream.clapping) {
            // Missing reactions count as 0; update pushes each new count into the existing view,
            // and onRelease cancels the job that the factory started.
            val claps = state.interaction?.reactions?.claps ?: 0
            AndroidView(
                factory = { ClapsView(it).apply { pendingId = liveStreamId; ClapsView.startJob(this) } },
                update = { it.setClaps(claps) },
                onRelease = { it.job?.cancel() },
                modifier = Modifier.fillMaxWidth().height(160.dp)
            )
        }
    }
}

@Composable
private fun QnA(store: LiveStreamStore, questions: List<Question>?, upvoted: List<String>, stream: LiveStream, screenState: LivestreamScreenState) {
    val scope = rememberCoroutineScope()
    var text by screenState.inputText
    // Unlike the typed text, the anonymous and sending flags are only remembered, so they reset on
    // a configuration change.
    var anonymous by remember { mutableStateOf(false) }
    var sending by remember { mutableStateOf(false) }
    Text(Localizer.translate("qna.title"), Modifier.padding(8.dp))
    questions.orEmpty().forEach { QuestionRow(store, it, upvoted, stream.qnaUpvotingEnabled) }
    TextField(text, { text = it }, Modifier.fillMaxWidth().testTag("question_input"),
        placeholder = { Text(Localizer.translate("qna.input.placeholder")) })
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (stream.anonymousEnabled) {
            Checkbox(anonymous, { anonymous = it }, Modifier.testTag("anonymous"))
            Text(Localizer.translate("qna.input.anonymous"), Modifier.weight(1f))
        }
        // A question is sent once it has text; blank input is not a question.
        Button(enabled = text.isNotBlank() && !sending, modifier = Modifier.testTag("send_question"), onClick = {
            sending = true
            scope.launch {
                // The input is cleared only on success, so failed text stays for another try;
                // sending is reset either way, which re-enables the button.
                if (store.askQuestion(text.trim(), anonymous) is NetworkResult.Success) text = ""
                sending = false
            }
        }) { Text(Localizer.translate("qna.input.send")) }
    }
}

@Composable
private fun QuestionRow(store: LiveStreamStore, question: Question, upvoted: List<String>, upvoting: Boolean) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(question.participant ?: Localizer.translate("qna.input.anonymous"))
            Text(question.question.orEmpty())
        }
        if (upvoting) {
            // The filled mark shows the id is in the upvoted list; the click passes the id to
            // toggleUpvote in both cases.
            val mark = if (question.id in upvoted) "▲" else "△"
            TextButton(onClick = { store.toggleUpvote(question.id) }, modifier = Modifier.testTag("upvote_${question.id}")) {
                Text("$mark ${question.upvotes}")
            }
        }
    }
}

@Composable
private fun PollCard(store: LiveStreamStore, poll: Poll) {
    // Without an execution the card draws nothing, not even its title.
    val execution = poll.pollExecution ?: return
    val scope = rememberCoroutineScope()
    // Keyed on execution.id, so a new poll run starts with an empty selection and word.
    val selected = remember(execution.id) { mutableStateListOf<String>() }
    var word by remember(execution.id) { mutableStateOf("") }
    val answered = poll.userAnswers.isNotEmpty()
    Text(Localizer.translate("live-stream.polling.title"), Modifier.padding(8.dp))
    Row(Modifier.padding(horizontal = 8.dp)) { PollCardTitleContent(execution.question) }
    if (execution.type == Type.WORD_CLOUD) {
        execution.wordCloudResults.forEach { Text("${it.text} (${it.votes})", Modifier.padding(horizontal = 8.dp)) }
        // Input stays while voting is open and the user has fewer answers than answerLimit; for
        // example, a limit of 3 with 2 answers allows one more word.
        if (!execution.votingClosed && poll.userAnswers.size < execution.answerLimit) {
            TextField(word, { word = it }, Modifier.fillMaxWidth().testTag("poll_word"))
            Button(enabled = word.isNotBlank(), modifier = Modifier.testTag("poll_submit"), onClick = {
                scope.launch { if (store.submitPollAnswers(listOf(word.trim())) is NetworkResult.Success) word = "" }
            }) { PollCardTextContent(Localizer.translate("live-stream.polling.submit")) }
        }
        // Word clouds stop here, skipping the choice list and percentages below.
        return
    }
    // Results appear only after the user answered or voting closed, and only if the poll shows
    // results at all.
    val showResults = (answered || execution.votingClosed) && (execution.showResults || execution.showResultsLive)
    val total = totalVotes(execution)
    execution.answers.forEach { answer ->
        if (showResults) {
            // A numeric count in execution.results under the answer's id takes precedence; a
            // missing or non-numeric entry falls back to answer.votes.
            val votes = ((execution.results as? Map<*, *>)?.get(answer.id) as? Number)?.toInt() ?: answer.votes
            // Integer division rounds down, e.g. 1 vote of 3 gives 33%; a total of 0 shows 0%
            // instead of dividing by zero.
            val percent = if (total == 0) 0 else votes * 100 / total
            Text("${answer.text}: $votes ($percent%)", Modifier.padding(horizontal = 8.dp).testTag("poll_result_${answer.id}"))
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A box is checked if the user selected it now or answered it before; all boxes
                // lock once the user has answered or voting has closed.
                Checkbox(answer.id in selected || answer.id in poll.userAnswers, enabled = !answered && !execution.votingClosed,
                    modifier = Modifier.testTag("poll_answer_${answer.id}"), onCheckedChange = { checked ->
                        if (!checked) selected.remove(answer.id)
                        else {
                            // At the limit the oldest choice is dropped first: with limit 2 and
                            // [a, b] selected, checking c gives [b, c]; with limit 1 the boxes act
                            // like radio buttons.
                            if (selected.size >= execution.answerLimit) selected.removeAt(0)
                            selected.add(answer.id)
                        }
                    })
                Text(answer.text)
            }
        }
    }
    // The button disappears once poll.userAnswers is no longer empty, that is, after the store
    // reports the answers.
    if (!answered && !execution.votingClosed) {
        Button(enabled = selected.isNotEmpty(), modifier = Modifier.testTag("poll_submit"), onClick = {
            scope.launch { store.submitPollAnswers(selected.toList()) }
        }) { PollCardTextContent(Localizer.translate("live-stream.polling.submit")) }
    }
}
