/*
 * Fetches the reaction log of one live stream from the event's node and wraps the outcome in a
 * NetworkResult: the body on success, the error body and HTTP code on failure, or any thrown
 * exception.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

import retrofit2.Response
import o.MiscUtilsKt as LiveStreamRepository

class ReactionsFetcher(private val repository: LiveStreamRepository, private val liveStreamId: String) {

    suspend fun invokeSuspend(): NetworkResult<*> {
        return try {
            val response = repository.api.fetch(repository.event.nodeUrl + String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", repository.event.eid, liveStreamId)) as Response<*>
            // A successful response with a null body makes body()!! throw, and the catch below
            // turns that into an Error as well.
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
