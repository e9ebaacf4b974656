/*
 * Defines what a live stream screen reads and changes: a state flow holding the stream's
 * repository object, shared flows for readiness and error signals, and commands that change
 * questions, polls and interactions or send a question or poll answers to the server.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state of one live stream as the screen reads it, and what the stream's signals and the screen change in it.
 */
interface LiveStreamStore {
    val state: StateFlow<LiveStreamRepositoryObject>
    val ready: SharedFlow<Boolean>
    val errors: SharedFlow<Boolean>
    val streamState: LiveStream.State?
    val isStreamLess: Boolean?

    fun setSessionId(sessionId: String)
    fun updateLiveStream(stream: LiveStream?)
    fun scheduleLiveStreamRefresh(delayMs: Long)
    fun schedulePollRefresh(delayMs: Long)
    fun setUseWebSockets(value: Boolean)
    fun updateQuestions(questions: List<Question>, sortedQuestions: List<Question>)
    fun updateHighlightedQuestion(highlightedQuestion: Question?, questionChanged: Boolean)
    /**
     * Every parameter has a default, so a bare call runs with sendToServer false, a zero refresh
     * delay and no interaction.
     */
    fun updateInteraction(sendToServer: Boolean = false, refreshDelay: Long = 0, interaction: Interaction? = null)
    fun updatePoll(poll: Poll?, shouldNotify: Boolean)
    fun toggleUpvote(questionId: String)
    suspend fun askQuestion(question: String, anonymous: Boolean): NetworkResult<Any>
    /**
     * Unlike askQuestion, the result may be null, which callers must handle apart from a failed
     * result.
     */
    suspend fun submitPollAnswers(selections: List<String>): NetworkResult<Any>?
    fun hideExecutions(executionIds: List<*>)
    fun dispose()
}
