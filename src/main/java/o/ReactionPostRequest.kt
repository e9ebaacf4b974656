/*
 * Posts a live-stream reaction with a clap count for the event held by miscUtils and returns a
 * NetworkResult success or error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

public class ReactionPostRequest(
    private val claps: Int,
    private val miscUtils: MiscUtilsKt,
    private val reaction: String
) : suspend (CoroutineScope) -> NetworkResult<Any?> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            // The clap count goes in the first map argument, and the second map stays empty.
            val params = mutableMapOf<String, Any>("claps" to claps)
            // For example, with nodeUrl N, eid E and reaction R, the URL becomes
            // N/api/v1/eid/E/log/live-stream/R/reactions.
            val url = miscUtils.event.nodeUrl + String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", miscUtils.event.eid, reaction)
            val response = miscUtils.api.request(url, params, emptyMap())

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
