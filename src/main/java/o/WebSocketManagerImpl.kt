/*
 * Routes one live stream's socket signals to the store that shows it. connect must come first,
 * because it sets the store and the lateinit stream id that every topic and listener id is built
 * from. setUseWebSockets then registers the six stream receivers once, or removes everything. At
 * most one results listener exists at a time, and each execution that is followed replaces it.
 * stop removes all listeners and drops the store.
 */
package o

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.WordCloudEntry
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicReference
import livestream.HiddenExecutionsSignalReceiver
import livestream.InteractionSignalReceiver
import livestream.LiveStreamFeature
import livestream.LiveStreamSignalReceiver
import livestream.PollExecutionSignalReceiver
import livestream.PollSignalReceiver
import livestream.QuestionsSignalReceiver

/**
 * The websocket signals of one live stream (liveStream/{id}/appUpdate|questions|interactions, {id}/poll/...), sent on
 * to the store that shows the stream. Streams that are not driven by websockets are polled instead, so their signals
 * are only listened to while websockets are in use.
 */
class WebSocketManagerImpl(private val sockets: SignalSocketManager = ServiceLocator.webSocketManager) : WebSocketManager, LiveStreamFeature {

    override val objectMapper: ObjectMapper = ObjectMapperFactory.getMapper()
    /**
     * The store signals go to. Once stop sets it to null, the results listener returns early.
     */
    override var listener: LiveStreamStore? = null
    override val currentPollExecution = AtomicReference<PollExecution>()
    private lateinit var streamId: String
    /**
     * An empty list means websockets are off, and setUseWebSockets checks this so it never
     * registers twice.
     */
    private val receivers = mutableListOf<SignalSocketManager.SignalListener>()
    /**
     * The single results listener. Each listenTo call replaces it.
     */
    private var resultsReceiver: SignalSocketManager.SignalListener? = null

    override fun connect(store: LiveStreamStore, streamId: String) {
        listener = store
        this.streamId = streamId
    }

    override fun setUseWebSockets(useWebSockets: Boolean) {
        if (!useWebSockets) return removeAll()
        // A second call with true adds nothing, so the sockets never get duplicate receivers.
        if (receivers.isNotEmpty()) return
        // For example, stream "42" gives listener id "liveStream_42" on topic
        // "liveStream/42/appUpdate".
        receivers += LiveStreamSignalReceiver(this, "liveStream_$streamId", "liveStream/$streamId/appUpdate")
        receivers += QuestionsSignalReceiver(this, "questions_$streamId", "liveStream/$streamId/questions")
        receivers += InteractionSignalReceiver(this, "vm_interactions_$streamId", "liveStream/$streamId/interactions")
        receivers += PollSignalReceiver(this, "poll_$streamId", "$streamId/poll/executed")
        receivers += PollExecutionSignalReceiver(this, "poll_execution_update_$streamId", "$streamId/poll/execution/update")
        receivers += HiddenExecutionsSignalReceiver(this, "poll_hide-results_$streamId", "$streamId/poll/hide-results")
        receivers.forEach(sockets::addListener)
    }

    override fun listenToChoiceResults(executionId: String) =
        listenToResults("poll_results_$streamId", "$streamId/poll/results/$executionId", executionId, false)

    override fun listenToWordCloudResults(executionId: String) =
        listenToResults("word_cloud_$streamId", "$streamId/word-cloud/results/$executionId", executionId, true)

    /** Results of the execution come as {results}; they replace those of the poll the store shows, when it shows it. */
    private fun listenToResults(listenerId: String, topic: String, executionId: String, wordCloud: Boolean) {
        // The previous execution's listener goes first, so only the latest execution's results are
        // followed.
        sockets.removeListener(resultsReceiver)
        resultsReceiver = object : SignalSocketManager.SignalListener(listenerId, topic) {
            override fun onSignalReceived(signal: Map<String, Any?>) {
                // Results count only while the store still shows this exact execution. Results for
                // execution "a" that arrive after the store moved to "b" are dropped.
                val execution = listener?.state?.value?.poll?.pollExecution?.takeIf { it.id == executionId } ?: return
                // A signal without results changes nothing.
                val results = signal["results"] ?: return
                val updated = if (wordCloud) {
                    // Word cloud results are converted into a typed list of WordCloudEntry. Choice
                    // results are kept as received.
                    execution.copy(wordCloudResults = objectMapper.convertValue(results,
                        objectMapper.typeFactory.constructCollectionType(List::class.java, WordCloudEntry::class.java)))
                } else {
                    execution.copy(results = results)
                }
                // The store gets a Poll that holds only the updated execution.
                listener?.updatePoll(Poll(pollExecution = updated), false)
            }
        }.also(sockets::addListener)
    }

    private fun removeAll() {
        // Each receiver is unregistered before the list is cleared, so a later
        // setUseWebSockets(true) builds fresh ones.
        receivers.forEach(sockets::removeListener)
        receivers.clear()
        sockets.removeListener(resultsReceiver)
        resultsReceiver = null
    }

    /**
     * Beyond what disabling websockets does, stop also forgets the current execution and the
     * store.
     */
    override fun stop() {
        removeAll()
        currentPollExecution.set(null)
        listener = null
    }
}
