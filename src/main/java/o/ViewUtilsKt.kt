/*
 * Implements core.LiveStreamApi over a Retrofit LiveStreamApi, running each request on the
 * injected dispatcher and wrapping the outcome in NetworkResult. Methods with inline bodies build
 * an absolute URL from the event's nodeUrl and eid, call api.sync or api.fetch, and return Success
 * with the body on a successful response. Otherwise they return Error carrying the error body text
 * and HTTP status, and any thrown exception becomes Error without a status. leaveSession instead
 * launches on the shared scope and returns at once.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private constructor lets the API, scope and dispatcher be supplied directly; callers outside
 * the class can only use the no-argument constructor below.
 */
class ViewUtilsKt private constructor(
    val api: LiveStreamApi,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) : core.LiveStreamApi {

    /**
     * Pulls the Retrofit instance and scope from ServiceLocator and runs every call on
     * Dispatchers.IO.
     */
    constructor() : this(ServiceLocator.retrofit.create(LiveStreamApi::class.java), ServiceLocator.scope, Dispatchers.IO)

    override suspend fun getLiveStream(event: PrireRoEvent, streamId: String): NetworkResult<LiveStream> =
        withContext(dispatcher) {
            try {
                // nodeUrl is prefixed unchanged, so with eid "e1" and streamId "s9" the result is
                // nodeUrl + "/api/v1/eid/e1/live-stream/s9".
                val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s".format(event.eid, streamId)
                val response = api.sync(url)
                if (response.isSuccessful) {
                    // If a successful response has no body, !! throws, and the catch below turns
                    // that into an Error.
                    NetworkResult.Success(response.body()!!)
                } else {
                    // When errorBody is null the IOException has a null message; the code comes
                    // from the raw OkHttp response.
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                // Catches network failures and parse errors alike, so callers never see an
                // exception from this method.
                NetworkResult.Error(e)
            }
        }

    override suspend fun getInitialState(
        event: PrireRoEvent,
        streamId: String
    ): NetworkResult<InitialState> = withContext(dispatcher) {
        try {
            val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/initial-state".format(event.eid, streamId)
            val response = api.fetch(url)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun askQuestion(
        event: PrireRoEvent,
        streamId: String,
        actionId: String,
        value: Boolean
    ): NetworkResult<Any> = withContext(dispatcher, ViewUtilsClosure5(event, streamId, actionId, value, this))

    override suspend fun submitPollAnswers(
        event: PrireRoEvent,
        streamId: String,
        pollId: String,
        answers: List<String>
    ): NetworkResult<PollExecution> = withContext(dispatcher) {
        try {
            val url = event.nodeUrl + "/api/v1/eid/%s/live-stream/%s/poll/%s".format(event.eid, streamId, pollId)
            // The request body has the single key "answers".
            val body = mutableMapOf<String, Any>(Pair("answers", answers))
            val response = api.fetch(url, body)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun fetchInteraction(
        event: PrireRoEvent,
        actionId: String
    ): NetworkResult<Interaction> = withContext(dispatcher, ViewUtilsClosure6(event, actionId, this))

    override fun leaveSession(event: PrireRoEvent, logId: String) {
        // Fire-and-forget: the caller gets no result, and the launched block runs within the
        // shared scope's lifetime.
        scope.launch(dispatcher, block = ViewUtilsClosure8(event, logId, this))
    }

    override suspend fun checkTargeting(
        event: PrireRoEvent,
        targets: List<Any>,
        exceptions: List<Any>
    ): NetworkResult<Map<String, Any>> = withContext(dispatcher) {
        try {
            // This path ends with a slash and carries no stream id, only the eid.
            val url = event.nodeUrl + "/api/v1/eid/%s/targeting/is-targeted/".format(event.eid)
            val body = mutableMapOf<String, Any>("targets" to targets, "exceptions" to exceptions)
            val response = api.sync(url, body)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun voteQuestions(
        event: PrireRoEvent,
        streamId: String,
        ratings: List<String>,
        feelings: List<String>
    ): NetworkResult<Any> = withContext(dispatcher, ViewUtilsClosure7(event, streamId, this, ratings, feelings))

}
