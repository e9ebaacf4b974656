/*
 * Declares how callers drive one live stream: a stream is set, then its questions, polls, tags,
 * time, enabled status and interactions are changed, and its state is read back through getState.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

interface LiveStreamController {

    fun getState(): LiveStream.State

    fun setStream(stream: LiveStream)

    fun setQuestionFlag(question: Question, shouldFlag: Boolean)
    /**
     * Three outcomes are possible here: true, false, or null when no flag value is available.
     */
    fun getPollFlag(): Boolean?
    fun setPollFlag(poll: Poll, shouldFlag: Boolean)

    fun setTime(time: Long)

    fun setTags(tags: List<String>)

    fun setEnabled(enabled: Boolean)

    fun setInteraction(active: Boolean, interactionId: Long, interaction: Interaction)

    fun remove(id: Long)

    /**
     * Both the previous and the replacement lists are passed, so an implementation can compare
     * them rather than receive only the result.
     */
    fun replaceQuestions(old: List<Question>, new: List<Question>)
}
