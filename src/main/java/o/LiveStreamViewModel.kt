/*
 * Holds one live session's state: stream, questions, highlighted question, poll and interaction.
 * The state lives in the shared `liveState` flow and is only changed through `update` copies.
 * `setSessionId` must run first because it sets the lateinit `sessionId` that `keyFor` and every
 * API call read. Incoming data passes through `applyStream`, `updateQuestions` and `updatePoll`,
 * which check versions, targeting and execution ids before writing. `pollAnswers` and
 * `targetingCache` keep per-execution decisions across refreshes until `dispose` clears them along
 * with the state, socket and child coroutines.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.TargetingResult
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.ui.livestream.model.totalVotes
import com.prirero.android.utils.ObjectMapperFactory
import common.AnalyticsTracker
import core.LiveStreamApi
import app.LoggableStackTraceClosure
import app.LoggableStackTraceClosure2
import app.LoggableStackTraceClosure3
import app.LoggableStackTraceClosure10
import app.LoggableStackTraceClosure13
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so code outside this class gets instances through the
 * no-argument constructor, while the class itself can pass other dependencies.
 */
class LiveStreamViewModel private constructor(
    internal val eventHolder: PrireRoRepository,
    internal val api: LiveStreamApi,
    internal val socketManager: WebSocketManager,
    internal val sessionStore: SessionStore,
    val scope: CoroutineScope
) : LiveStreamStore {

    /**
     * The scope runs on the main dispatcher with a `SupervisorJob`, so one failing child does not
     * cancel its siblings, and its exception handler does nothing with uncaught exceptions.
     */
    constructor() : this(
        eventHolder = ServiceLocator.repository,
        api = ViewUtilsKt(),
        socketManager = WebSocketManagerImpl(),
        sessionStore = SessionStore.get(),
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })
    )

    /**
     * Reading this before `setSessionId` throws `UninitializedPropertyAccessException`, and that
     * includes `keyFor`, `dispose` and the API calls.
     */
    internal lateinit var sessionId: String
    /**
     * Mirrors the last stream applied by `applyStream`, and `adjustCountdown` reads it to decide
     * whether to lengthen countdowns.
     */
    private var useWebSockets: Boolean = false
    /**
     * Keyed by `keyFor`, filled after a successful submission, and preferred by `updatePoll` over
     * answers carried by any incoming poll.
     */
    internal val pollAnswers = mutableMapOf<String, List<String>>()
    /**
     * Keyed by execution id, this holds only `Targeted` or `NotTargeted` results, so an undecided
     * execution is checked again each time.
     */
    private val targetingCache = mutableMapOf<String, TargetingResult>()
    /**
     * The job most recently launched by `toggleUpvote`; it is cancelled before a new one starts,
     * so only the latest toggle's job keeps running.
     */
    private var sessionJob: Job? = null
    /**
     * `toggleUpvote` moves an id into `primary` when it is upvoted and into `secondary` when the
     * upvote is removed.
     */
    internal var questionOrder = QuestionOrder()
    internal val upvoteEvents = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * This flow comes from `ServiceLocator` rather than being created here, so the resets in
     * `setSessionId` and `dispose` act on that shared flow.
     */
    internal val liveState = ServiceLocator.liveStreamState

    override val state: StateFlow<LiveStreamRepositoryObject>
        get() = liveState.asStateFlow()

    /** What the stream's third-party submission came to; none until there is one (LifecycleObserverImpl, the third-party button). */
    val submissionState = MutableStateFlow<SubmissionState?>(null)

    /** Where the screen's analytics events go (the third-party button's video event). */
    val analytics: AnalyticsTracker
        get() = AnalyticsTracker.getInstance()

    /**
     * With replay 1, a collector that subscribes late still gets the last value that `updatePoll`
     * emitted.
     */
    internal val readyEvents = MutableSharedFlow<Boolean>(replay = 1)
    override val ready: SharedFlow<Boolean>
        get() = readyEvents.asSharedFlow()

    internal val errorEvents = MutableSharedFlow<Boolean>(replay = 1)
    override val errors: SharedFlow<Boolean>
        get() = errorEvents.asSharedFlow()

    /**
     * Null until a stream has been applied, and again after `dispose` resets the state.
     */
    override val streamState: LiveStream.State?
        get() = liveState.value.stream?.state

    override val isStreamLess: Boolean?
        get() = liveState.value.stream?.streamLess

    /**
     * Any earlier stream, poll and questions are dropped by replacing the state with one holding
     * only the id, then the socket connects and both refreshes are scheduled with zero delay.
     */
    override fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
        liveState.update { LiveStreamRepositoryObject(liveStreamId = sessionId) }
        socketManager.connect(this, sessionId)
        scheduleLiveStreamRefresh(0)
        schedulePollRefresh(0)
    }

    /**
     * A null stream leaves the state untouched.
     */
    override fun updateLiveStream(stream: LiveStream?) {
        if (stream == null) return
        applyStream(stream)
    }

    /**
     * Returns at once and runs the block on `scope`, so the caller is not suspended for `delayMs`.
     */
    override fun scheduleLiveStreamRefresh(delayMs: Long) {
        scope.launch(block = LoggableStackTraceClosure3(delayMs, this))
    }

    override fun schedulePollRefresh(offsetMs: Long) {
        scope.launch(block = LoggableStackTraceClosure2(offsetMs, this))
    }

    override fun setUseWebSockets(value: Boolean) {
        scope.launch(block = LoggableStackTraceClosure(value, this))
    }

    override fun updateQuestions(
        questions: List<Question>,
        sortedQuestions: List<Question>
    ) {
        // The previous highlighted id is read before the update so that the highlight change can
        // be detected afterwards.
        scope.launch {
            val previousHighlighted = liveState.value.highlightedQuestion?.id
            liveState.update { current ->
                val highlightedFromQuestions =
                    current.highlightedQuestion?.let { highlighted ->
                        questions.find { it.id == highlighted.id }
                    }
                // The highlighted question keeps its other fields but takes its upvote count from
                // the new list; if it is missing there, its old count stays.
                current.copy(
                    questions = questions,
                    questionsSortedByUpvotes = sortedQuestions,
                    highlightedQuestion = current.highlightedQuestion?.copy(
                        upvotes = highlightedFromQuestions?.upvotes
                            ?: current.highlightedQuestion.upvotes
                    )
                )
            }
            // Only with web sockets: `questionChanged` is true when the new list highlights a
            // different id, for example "b" after "a", and false when nothing is highlighted, in
            // which case null is passed.
            if (liveState.value.stream?.useWebSockets == true) {
                val newestHighlighted =
                    questions.find { it.status == Question.Status.highlighted }
                val questionChanged =
                    newestHighlighted != null && newestHighlighted.id != previousHighlighted
                scope.launch(block = QuestionUpvoteUpdate(this@LiveStreamViewModel, questionChanged, newestHighlighted))
            }
        }
    }

    override fun updateHighlightedQuestion(highlightedQuestion: Question?, questionChanged: Boolean) {
        scope.launch(block = QuestionUpvoteUpdate(this, questionChanged, highlightedQuestion))
    }

    override fun updateInteraction(questionChanged: Boolean, delayMs: Long, interaction: Interaction?) {
        scope.launch(block = DelayedInteractionUpdate(questionChanged, delayMs, this, interaction))
    }

    /**
     * Each check below either clears the poll or writes it and returns. A null poll fails
     * `isTargeted` and clears. Nothing happens while the event is uninitialized.
     */
    override fun updatePoll(poll: Poll?, shouldNotify: Boolean) {
        scope.launch {
            if (!eventHolder.isEventInitialized) return@launch
            val nextPoll = poll?.let { mergeExecution(it) }
            if (!isTargeted(nextPoll)) {
                liveState.update { it.copy(poll = null) }
                return@launch
            }

            // A published stream hides a multiple-choice poll whose results are not shown.
            if (
                LiveStream.State.PUBLISHED == liveState.value.stream?.state &&
                nextPoll?.pollExecution?.showResults == false &&
                nextPoll.pollExecution?.type == Type.MULTIPLE_CHOICE
            ) {
                liveState.update { it.copy(poll = null) }
                return@launch
            }

            // A published word-cloud poll is written with only its countdown adjusted. It skips
            // the answer merge, keeps `isPollDismissed` as it was, and emits no ready event.
            if (
                LiveStream.State.PUBLISHED == liveState.value.stream?.state &&
                nextPoll != null &&
                nextPoll.pollExecution?.type == Type.WORD_CLOUD
            ) {
                liveState.update { it.copy(poll = adjustCountdown(nextPoll)) }
                return@launch
            }

            // A closed vote with hidden results leaves nothing to show, so the poll is cleared.
            if (nextPoll?.pollExecution?.votingClosed == true && nextPoll.pollExecution?.showResults == false) {
                liveState.update { it.copy(poll = null) }
            } else {
                liveState.update { current ->
                    // Answers already submitted in this session win over the ones the poll carries.
                    val resolvedAnswers =
                        if (nextPoll != null) {
                            // The priority is the session's stored answers for this execution,
                            // then the current poll's answers if it is the same execution, then
                            // the incoming answers.
                            val executionId = nextPoll.pollExecution?.id
                            val filtered = executionId?.let { pollAnswers[keyFor(it)] }
                            val currentId = current.poll?.pollExecution?.id
                            val incomingId = nextPoll.pollExecution?.id
                            filtered
                                ?: if (currentId == incomingId) {
                                    current.poll?.userAnswers ?: nextPoll.userAnswers
                                } else {
                                    nextPoll.userAnswers
                                }
                        } else {
                            null
                        }

                    // Blocked answers are kept from the current poll only while the execution id
                    // stays the same; a new execution starts from the incoming list.
                    val blockedAnswers =
                        if (nextPoll != null) {
                            val currentId = current.poll?.pollExecution?.id
                            val incomingId = nextPoll.pollExecution?.id
                            if (currentId == incomingId) {
                                current.poll?.blockedUserAnswers ?: nextPoll.blockedUserAnswers
                            } else {
                                nextPoll.blockedUserAnswers
                            }
                        } else {
                            null
                        }

                    // `orEmpty` makes both answer lists non-null, and resetting `isPollDismissed`
                    // makes a newly written poll visible again.
                    current.copy(
                        poll = nextPoll?.copy(
                            userAnswers = resolvedAnswers.orEmpty(),
                            blockedUserAnswers = blockedAnswers.orEmpty()
                        )?.let { adjustCountdown(it) },
                        isPollDismissed = false
                    )
                }

                // The state update comes before this emission, so collectors reading the state see
                // the new poll.
                readyEvents.emit(shouldNotify)
            }
        }
    }

    /**
     * For example, session "s1" and execution "e9" give "s1:e9", so answers from another session
     * never match.
     */
    internal fun keyFor(executionId: String): String = "${sessionId}:${executionId}"

    /**
     * A missing current stream counts as version 0. A lower incoming version is ignored, so
     * current 5 and incoming 4 are dropped, while an equal version is applied.
     */
    internal fun applyStream(newStream: LiveStream) {
        val currentStream = liveState.value.stream
        if ((currentStream?.version ?: 0) > newStream.version) {
            return
        }

        // A live studio stream without cookies keeps the previous ones; if none are known, sync again.
        val needsCookies = newStream.state == LiveStream.State.LIVE &&
            newStream.provider == LiveStream.Provider.STUDIO &&
            newStream.cookies.isNullOrEmpty()

        // If a live studio stream arrives without cookies and none are known either, nothing is
        // applied and an immediate refresh is scheduled. A missing `resolvedSessionType` is
        // carried over from the current stream.
        val mergedStream = when {
            needsCookies -> {
                if (currentStream?.cookies.isNullOrEmpty()) {
                    scheduleLiveStreamRefresh(0)
                    return
                }
                newStream.copy(cookies = currentStream?.cookies)
            }
            else -> newStream
        }.let { stream ->
            if (stream.resolvedSessionType == null) {
                stream.copy(resolvedSessionType = currentStream?.resolvedSessionType)
            } else {
                stream
            }
        }

        Logger.log("session", mergedStream.toString())
        // The socket mode is switched before the state update, from the stream just merged.
        useWebSockets = mergedStream.useWebSockets
        socketManager.setUseWebSockets(useWebSockets)

        // Wordly is enabled only when the captions service is "wordly" in any case and a multicast
        // session id is present.
        liveState.update { current ->
            val wordlyActive = mergedStream.liveCaptionsService.orEmpty().equals("wordly", ignoreCase = true) &&
                !mergedStream.multicastSessionId.isNullOrEmpty()
            current.copy(
                stream = mergedStream,
                wordlyEnabled = wordlyActive,
                wordlySessionId = mergedStream.multicastSessionId
            )
        }
    }

    override fun toggleUpvote(questionId: String) {
        // The upvote status is read once before the update, so the questions, sorted list,
        // highlighted question and id list all move in the same direction.
        val isUpvoted = liveState.value.upvotedQuestionsIds.orEmpty().contains(questionId)
        liveState.update { current ->
            val highlighted = current.highlightedQuestion
            current.copy(
                questions = current.questions?.map {
                    if (it.id == questionId) {
                        // Counts change by one and never go below 0, so removing an upvote from 0
                        // leaves 0.
                        it.copy(upvotes = max(0, it.upvotes + if (isUpvoted) -1 else 1))
                    } else {
                        it
                    }
                },
                questionsSortedByUpvotes = current.questionsSortedByUpvotes?.map {
                    if (it.id == questionId) {
                        it.copy(upvotes = max(0, it.upvotes + if (isUpvoted) -1 else 1))
                    } else {
                        it
                    }
                },
                upvotedQuestionsIds = current.upvotedQuestionsIds?.toMutableList()?.also {
                    if (isUpvoted) it.remove(questionId) else it.add(questionId)
                },
                highlightedQuestion = if (highlighted?.id == questionId) {
                    highlighted.copy(upvotes = max(0, highlighted.upvotes + if (isUpvoted) -1 else 1))
                } else {
                    highlighted
                }
            )
        }

        // `toMutableList` copies, so a new `QuestionOrder` replaces the old one instead of
        // changing its lists.
        questionOrder = if (isUpvoted) {
            QuestionOrder(
                primary = questionOrder.primary.toMutableList().also { it.remove(questionId) },
                secondary = questionOrder.secondary.toMutableList().also { it.add(questionId) }
            )
        } else {
            QuestionOrder(
                primary = questionOrder.primary.toMutableList().also { it.add(questionId) },
                secondary = questionOrder.secondary.toMutableList().also { it.remove(questionId) }
            )
        }

        // Cancelling first leaves one job for rapid toggles.
        sessionJob?.cancel()
        sessionJob = scope.launch(block = LoggableStackTraceClosure13(this))
    }

    /**
     * `eventHolder.event` is read without checking `isEventInitialized`, unlike `updatePoll` and
     * `dispose`.
     */
    override suspend fun askQuestion(questionId: String, isUpvoted: Boolean): NetworkResult<Any> {
        val event = eventHolder.event
        return api.askQuestion(event, sessionId, questionId, isUpvoted)
    }

    /**
     * Returns null without any call when there is no poll or execution. Otherwise the API result
     * is returned after the state is adjusted.
     */
    override suspend fun submitPollAnswers(selections: List<String>): NetworkResult<Any>? {
        val event = eventHolder.event
        val currentPoll = liveState.value.poll ?: return null
        val execution = currentPoll.pollExecution ?: return null
        val result = api.submitPollAnswers(event, sessionId, execution.id, selections)

        // Word-cloud answers are appended to earlier ones, so ["sun"] then ["sea"] gives ["sun",
        // "sea"]. Other types replace them. The list is also stored under `keyFor` so later
        // `updatePoll` calls keep it.
        if (result is NetworkResult.Success) {
            liveState.update { current ->
                val existing = current.poll ?: Poll()
                val updatedAnswers =
                    if (existing.pollExecution?.type == Type.WORD_CLOUD) {
                        (existing.userAnswers.orEmpty().toMutableList()).also { it.addAll(selections) }
                    } else {
                        selections
                    }
                pollAnswers[keyFor(existing.pollExecution?.id.orEmpty())] = updatedAnswers
                current.copy(poll = existing.copy(userAnswers = updatedAnswers))
            }
        }

        if (result is NetworkResult.Error) {
            liveState.update { current ->
                val existing = current.poll ?: Poll()
                val isWordCloud = existing.pollExecution?.type == Type.WORD_CLOUD
                // The error message is parsed as a JSON map, and its "error" value counts only for
                // an HTTP 400 on a word cloud. Any parse failure or other case yields an empty
                // key.
                val errorKey = (
                    runCatching {
                        ObjectMapperFactory
                            .getMapper()
                            .readValue(result.exception.message.orEmpty(), ErrorBodyTypeReference())
                    }
                        .getOrNull()
                        ?.get("error") as? String
                    )
                    ?.takeIf { result.httpCode == 400 && isWordCloud }
                    .orEmpty()

                // Answers of a poll that is not a word cloud are cleared after any error. Blocked
                // words are lowercased with `Locale.ROOT`, added and deduplicated. Other
                // word-cloud errors leave the state unchanged.
                if (!isWordCloud) {
                    val existingPoll = current.poll ?: Poll()
                    current.copy(poll = existingPoll.copy(userAnswers = emptyList()))
                } else if (errorKey == "ANSWER_CONTAINS_BLOCKED_WORDS") {
                    val blocked = existing.blockedUserAnswers.orEmpty().toMutableList().also {
                        it.addAll(selections.map { answer -> answer.lowercase(Locale.ROOT) })
                    }
                    current.copy(poll = existing.copy(blockedUserAnswers = blocked.distinct()))
                } else {
                    current
                }
            }
        }

        return result
    }

    /**
     * The poll is cleared only when its current execution id is in the list.
     */
    override fun hideExecutions(executionIds: List<*>) {
        if (executionIds.any { it == liveState.value.poll?.pollExecution?.id }) {
            liveState.update { current ->
                current.copy(poll = null)
            }
        }
    }

    /**
     * Any null poll, execution or id counts as not targeted. A cached result skips local
     * evaluation.
     */
    internal suspend fun isTargeted(poll: Poll?): Boolean {
        if (poll == null) return false
        val execution = poll.pollExecution ?: return false
        val executionId = execution.id ?: return false
        val event = eventHolder.event

        val cached = targetingCache[executionId]
        val resolved = cached ?: event.isUserTargeted(execution.targets, execution.exceptions)

        // Only `Unknown` falls through to the server check; any other result not listed returns
        // false.
        when (resolved) {
            TargetingResult.Targeted -> {
                targetingCache[executionId] = resolved
                return true
            }
            TargetingResult.NotTargeted -> {
                targetingCache[executionId] = resolved
                return false
            }
            TargetingResult.Unknown -> Unit
            else -> return false
        }

        // The local rules can't decide, so the server is asked.
        val response = api.checkTargeting(event, execution.targets, execution.exceptions)
        // The `return` inside `runCatching` leaves `isTargeted` directly. Only a map whose
        // "targeted" value is a Boolean is cached and returned; anything else gives false without
        // caching.
        return when (response) {
            is NetworkResult.Success -> {
                val data = response.data
                runCatching {
                    val isTargeted = (data as? Map<*, *>)?.get("targeted") as? Boolean
                    if (isTargeted != null) {
                        targetingCache[executionId] = if (isTargeted) {
                            TargetingResult.Targeted
                        } else {
                            TargetingResult.NotTargeted
                        }
                        return isTargeted
                    }
                }
                false
            }
            is NetworkResult.Error -> false
            else -> false
        }
    }

    /**
     * The session is left only when there is no session token and the event is initialized.
     * `cancelChildren` stops running work but keeps the scope usable for a later `setSessionId`.
     */
    override fun dispose() {
        if (sessionStore.sessionToken.isNullOrEmpty() && eventHolder.isEventInitialized) {
            api.leaveSession(eventHolder.event, sessionId)
        }
        pollAnswers.clear()
        targetingCache.clear()
        liveState.update { LiveStreamRepositoryObject() }
        socketManager.stop()
        scope.coroutineContext.cancelChildren()
    }

    /**
     * A failed fetch leaves the current interaction in place.
     */
    internal suspend fun fetchInteraction() {
        val event = eventHolder.event
        val result = api.fetchInteraction(event, sessionId)

        if (result is NetworkResult.Success) {
            val interaction = result.data as Interaction?
            liveState.update { current ->
                current.copy(interaction = interaction)
            }
        }
    }

    internal fun loadPolls() {
        scope.launch(block = LoggableStackTraceClosure10(this))
    }

    // Without web sockets updates arrive by polling, so the countdown gets extra time.
    internal fun adjustCountdown(poll: Poll): Poll {
        // Without web sockets a positive countdown gets 25 more, so 30 becomes 55. A countdown of
        // 0, or any countdown with web sockets, is left as it is.
        val countdown = poll.pollExecution?.countdownDuration ?: 0
        return if (!useWebSockets && countdown > 0) {
            val adjustedCountdown = countdown.toInt() + 25
            val execution =
                poll.pollExecution?.copy(countdownDuration = adjustedCountdown)
            poll.copy(pollExecution = execution)
        } else {
            poll
        }
    }

    // Keeps the known results when the incoming execution reports fewer votes.
    internal fun mergeExecution(poll: Poll): Poll {
        // With differing ids the poll is returned unchanged. For the same id, if the known
        // execution has 12 votes and the incoming one 10, the incoming execution keeps its other
        // fields but takes the known results.
        val existing = liveState.value.poll?.pollExecution
        val incoming = poll.pollExecution
        if (existing?.id != incoming?.id) return poll
        val votes = totalVotes(existing)
        val incomingVotes = totalVotes(incoming)

        val result =
            if (votes > incomingVotes) {
                incoming?.copy(results = existing?.results)
            } else {
                poll.pollExecution
            }
        return poll.copy(pollExecution = result)
    }

    /**
     * Gives Jackson the `Map<String, String>` target type for parsing error bodies, which an
     * ordinary class literal cannot carry.
     */
    private class ErrorBodyTypeReference : TypeReference<Map<String, String>>()

    class LocaleWrapper(val locale: Locale) {
        /**
         * Returns the BCP 47 tag, for example "en-US" for `Locale.US`.
         */
        fun languageTag(): String = locale.toLanguageTag()
    }
}
