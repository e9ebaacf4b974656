/*
 * Keeps one attached view informed of a live stream's live state, current poll and current
 * question by combining player metadata with signal-channel subscriptions. attach stores the
 * stream id and view, registers the handler as a player tracker and subscribes to the app-update,
 * question and interaction channels; setPollsActive(true) adds the poll channels, while onMetaData
 * and the per-poll result subscriptions call back into the view. lastPollExecution and
 * lastQuestion keep the previously delivered values so every update can report whether something
 * changed. attach must run before setPollsActive or either subscribe method, since they all build
 * channel names from streamId, and detach clears the stored state and drops every subscription.
 */
package app

import o.SignalSocketManager.SignalListener as SignalSubscription
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicReference
import o.Logger

/**
 * Subscribes to the signals of a live stream (app updates, questions, interactions, polls and word clouds)
 * and forwards the player metadata about live state, polls and questions to the attached view.
 */
class LiveStreamSignalsHandler private constructor(private val signalManager: SignalManager, internal val mapper: ObjectMapper) :
    LiveStreamSignals, PlayerTracker {

    /**
     * Assigned only in attach; building a channel name before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var streamId: String
    private val self = this
    override var listener: LiveStreamView? = null
    /**
     * Each subscription field keeps the current handle so it can be unsubscribed before being
     * replaced; on first use the unsubscribe call receives null.
     */
    private var appUpdateSubscription: SignalSubscription? = null
    private var interactionsSubscription: SignalSubscription? = null
    private var questionsSubscription: SignalSubscription? = null
    private var pollSubscription: SignalSubscription? = null
    private var pollUpdateSubscription: SignalSubscription? = null
    private var wordCloudSubscription: SignalSubscription? = null
    private var pollResultsSubscription: SignalSubscription? = null
    private var hideResultsSubscription: SignalSubscription? = null
    /**
     * While true, onMetaData skips all poll handling and leaves poll updates to the signal
     * subscriptions.
     */
    private var pollsActive: Boolean = false
    /**
     * Shared by onMetaData and the result subscriptions as the last execution seen; null after a
     * closed hidden poll, after detach, or before any poll.
     */
    internal val lastPollExecution = AtomicReference<PollExecution>()
    private val lastQuestion = AtomicReference<Question>()
    override val objectMapper get() = mapper
    override val currentPollExecution: AtomicReference<PollExecution> get() = lastPollExecution

    /**
     * Secondary constructor wiring the shared signal manager and object mapper.
     */
    constructor () : this (
        SignalManagerProvider.getInstance(),
        ObjectMapperFactory.getMapper()
    )

    override fun attach(view: LiveStreamView, streamId: String) {
        this.streamId = streamId
        listener = view
        // Adds the handler to the player tracking registry; detach removes it again.
        PlayerTracking.registry().trackers.add(self)
        // Unsubscribing the old handle first keeps a repeated attach from leaving a stale channel
        // subscribed.
        signalManager.unsubscribe(appUpdateSubscription)
        appUpdateSubscription = AppUpdateSubscription(this,
            "liveStream_$streamId",
            "liveStream/$streamId/appUpdate").also(signalManager::subscribe)

        signalManager.unsubscribe(questionsSubscription)
        questionsSubscription = QuestionsSubscription(this,
            "questions_$streamId",
            "liveStream/$streamId/questions").also(signalManager::subscribe)
        signalManager.unsubscribe(interactionsSubscription)
        interactionsSubscription = InteractionsSubscription(
            this,
            "vm_interactions_$streamId",
            "liveStream/$streamId/interactions"
        ).also(signalManager::subscribe)
    }

    override fun detach() {
        // Clearing the remembered poll and question makes the first update after a new attach
        // report a change.
        lastPollExecution.set(null)
        lastQuestion.set(null)
        listener = null
        PlayerTracking.registry().trackers.remove(self)
        signalManager.unsubscribe(appUpdateSubscription)
        signalManager.unsubscribe(interactionsSubscription)
        signalManager.unsubscribe(questionsSubscription)
        signalManager.unsubscribe(pollSubscription)
        signalManager.unsubscribe(pollUpdateSubscription)
        signalManager.unsubscribe(wordCloudSubscription)
        signalManager.unsubscribe(pollResultsSubscription)
        signalManager.unsubscribe(hideResultsSubscription)
    }

    override fun setPollsActive(active: Boolean) {
        pollsActive = active
        // Passing false only records the flag; poll subscriptions created earlier stay active
        // until detach.
        if (active) {
            signalManager.unsubscribe(pollSubscription)
            pollSubscription = PollSubscription(
                this,
                "poll_$streamId",
                "$streamId/poll/executed"
            ).also(signalManager::subscribe)
            signalManager.unsubscribe(pollUpdateSubscription)
            pollUpdateSubscription = PollUpdateSubscription(
                this,
                "poll_execution_update_$streamId",
                "$streamId/poll/execution/update"
            ).also(signalManager::subscribe)
            signalManager.unsubscribe(hideResultsSubscription)
            hideResultsSubscription = HideResultsSubscription(
                this,
                "poll_hide-results_$streamId",
                "$streamId/poll/hide-results"
            ).also(signalManager::subscribe)
        }
    }

    override fun onMetaData(metadata: Map<*, *>?) {
        Logger.log("metadata: $metadata")
        (metadata?.get("is_live") as? Boolean)?.let { listener?.onLiveChanged(it) }
        metadata?.let {
            if (!pollsActive) {
                // The raw poll map is wrapped under the key pollExecution so it converts as a
                // Poll; a missing or non-map poll entry becomes a null value in the wrapper.
                val poll = mapper.convertValue<Poll>(mapOf("pollExecution" to (it["poll"] as? Map<*, *>)), object : TypeReference<Poll>() {})
                val pollExecution = poll.pollExecution
                // Because && binds tighter than ||, a poll counts as absent when it is null or
                // when voting is closed with results hidden; both cases clear state and tell the
                // view there is no poll.
                if (pollExecution == null ||
                    pollExecution.votingClosed && !pollExecution.showResults) {
                    lastPollExecution.set(null)
                    listener?.onPollUpdated(null, false)
                    signalManager.unsubscribe(wordCloudSubscription)
                } else {
                    // getAndSet stores the new execution and returns the previous one for the
                    // comparisons below.
                    val lastExecution = lastPollExecution.getAndSet(pollExecution)
                    when (pollExecution.type) {
                        Type.MULTIPLE_CHOICE -> {
                            // Metadata repeats the same poll, so the results channel is
                            // resubscribed only when the execution id differs from the last one.
                            if (lastExecution?.id != pollExecution.id) {
                                subscribeToPollResults(pollExecution.id)
                            }
                            // Example: previous id A with showResults false, new id A with
                            // showResults true gives true; same id with showResults true both
                            // times gives false.
                            val isChanged = lastExecution?.id != pollExecution.id
                                || !(lastExecution?.showResults ?: false) && pollExecution.showResults
                            listener?.onPollUpdated(poll, isChanged)
                        }
                        Type.WORD_CLOUD -> {
                            if (lastExecution?.id != pollExecution.id) {
                                subscribeToWordCloud(pollExecution.id)
                            }
                            val isChanged = lastExecution?.id != pollExecution.id
                                || !(lastExecution?.showResults ?: false) && pollExecution.showResults
                            // The same word cloud without results is only pushed again on a published stream
                            val skipUpdate = !pollExecution.showResults && lastExecution?.id == pollExecution.id &&
                                listener?.state() != LiveStream.State.PUBLISHED
                            if (!skipUpdate) {
                                listener?.onPollUpdated(poll, isChanged)
                            }
                        }
                    }

                }
            }

            // A qna value that fails conversion is caught and handled exactly like a missing
            // question.
            val question = it["qna"]?.let { qna ->
                try {
                    mapper.convertValue<Question>(qna, object : TypeReference<Question>() {})
                } catch (t: Throwable) {
                    null
                }
            }
            // With no question the view is still notified, with changed set to false.
            if (question == null) {
                listener?.onQuestionUpdated(null, false)
            } else {
                val previousQuestion = lastQuestion.getAndSet(question)
                // Only a different question id counts as a change, so updates to the same question
                // report false.
                listener?.onQuestionUpdated(question, previousQuestion?.id != question.id)
            }
        }
    }

    /**
     * PlayerTracker callbacks that this handler leaves empty.
     */
    override fun onRenderedFirstFrame() {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onSubtitlesTracksInfoChanged(tracksInfo: List<*>?) {}
    override fun onMutedStateChanged(isMuted: Boolean) {}
    override fun sendStatistics(
        category: String?,
        action: String?,
        label: String?,
        source: String?,
        url: String?,
        format: String?,
        width: Int,
        height: Int,
        bitrate: Int,
        timestamp: Long,
        extra: String?
    ) {}

    /**
     * Runnable wrapper that hands its stored action to ActionRunner.run; the action defaults to a
     * no-op.
     */
    class RunnableAction: Runnable {

        @JvmField
        var action: () -> Unit = {}

        private constructor()

        constructor(action: () -> Unit) {
            this.action = action
        }

        override fun run() {
            ActionRunner.run(action)
        }
    }

    /**
     * Replacing the previous handle means results from only one poll execution are followed at a
     * time.
     */
    override fun subscribeToPollResults(pollId: String) {
        signalManager.unsubscribe(pollResultsSubscription)
        pollResultsSubscription = object : SignalSubscription(
            "poll_$streamId",
            "$streamId/poll/results/$pollId"
        ) {
            override fun onSignalReceived(data: Map<String, Any?>) {
                super.onSignalReceived(data)
                val poll = mapper.convertValue<Poll>(data, object : TypeReference<Poll>() {})
                val pollExecution = poll.pollExecution
                // For a non-host, including when no view is attached, signals whose execution
                // shows results or has closed voting are dropped; a host receives every signal.
                if (listener?.isHost() != true &&
                    ((pollExecution != null && pollExecution.showResults) ||
                    (pollExecution?.votingClosed == true))) {
                    return
                }
                // The stored execution is read but never updated here, so changes are judged
                // against what onMetaData last stored.
                val lastExecution = lastPollExecution.get()
                val executionId: String? = pollExecution?.id
                val lastExecutionId: String? = lastExecution?.id
                // Example: nothing stored and an incoming execution with id B gives null != B, so
                // true; same id with stored showResults true gives false.
                val isChanged = lastExecutionId != executionId
                    || lastExecution?.showResults != true
                    && pollExecution?.showResults == true
                listener?.onPollUpdated(
                    poll,
                    isChanged
                )
            }
        }.also(signalManager::subscribe)
    }

    /**
     * Mirrors the poll-results subscription on the word-cloud results channel, replacing any
     * previous word-cloud subscription.
     */
    override fun subscribeToWordCloud(pollId: String) {
        signalManager.unsubscribe(wordCloudSubscription)
        wordCloudSubscription = object : SignalSubscription(
            "word_cloud_$streamId",
            "$streamId/word-cloud/results/$pollId"
        ) {
            override fun onSignalReceived(data: Map<String, Any?>) {
                super.onSignalReceived(data)
                val poll = mapper.convertValue<Poll>(data, object : TypeReference<Poll>() {})
                val pollExecution = poll.pollExecution
                // The same non-host filter applies: word-cloud signals showing results or with
                // closed voting are ignored unless the view reports it is the host.
                if (listener?.isHost() != true &&
                    ((pollExecution != null && pollExecution.showResults) ||
                    (pollExecution?.votingClosed == true))) {
                    return
                }
                val lastExecution = lastPollExecution.get()
                val executionId: String? = pollExecution?.id
                val lastExecutionId: String? = lastExecution?.id
                // Example: stored id A with showResults false and an incoming id A with
                // showResults true gives true, telling the view to reveal results.
                val isChanged = lastExecutionId != executionId
                    || lastExecution?.showResults != true
                    && pollExecution?.showResults == true
                listener?.onPollUpdated(
                    poll,
                    isChanged
                )
            }
        }.also(signalManager::subscribe)
    }

}
