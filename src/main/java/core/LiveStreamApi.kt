/*
 * Declares the network calls for a live stream: loading the stream and its initial state, fetching
 * interactions, checking targeting, submitting poll answers, raising a hand to ask a question and
 * voting on questions. Every call takes the PrireRoEvent first, and most also take the stream id.
 * leaveSession is the only call that does not suspend and returns nothing, so callers get no
 * outcome from it.
 */
package core

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution

/**
 * Live stream calls for one PrireRoEvent; suspending calls return their outcome as a NetworkResult
 * instead of throwing.
 */
internal interface LiveStreamApi {

    suspend fun getLiveStream(event: PrireRoEvent, id: String): NetworkResult<LiveStream>

    suspend fun checkTargeting(
        event: PrireRoEvent,
        questionIds: List<Any>,
        answers: List<Any>
    ): NetworkResult<Any>

    suspend fun submitPollAnswers(
        event: PrireRoEvent,
        id: String,
        pollId: String,
        answers: List<String>
    ): NetworkResult<PollExecution>

    suspend fun askQuestion(
        event: PrireRoEvent,
        id: String,
        participantId: String,
        handRaised: Boolean
    ): NetworkResult<Any>

    suspend fun getInitialState(event: PrireRoEvent, id: String): NetworkResult<InitialState>

    fun leaveSession(event: PrireRoEvent, id: String)

    suspend fun fetchInteraction(event: PrireRoEvent, id: String): NetworkResult<Interaction>

    suspend fun voteQuestions(
        event: PrireRoEvent,
        id: String,
        questionIds: List<String>,
        answers: List<String>
    ): NetworkResult<Any>
}
