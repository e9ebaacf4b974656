/*
 * Issues a DELETE to the given URL with caller-supplied headers and turns the response into a
 * NetworkResult, so callers branch on Success or Error rather than catching.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class MiscUtilsClosure30(private val utils: MiscUtilsKt,
                         private val url: String,
                         private val headers: Map<String, String>) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            val result = utils.api.delete(
                url = url,
                headers = headers,
            )

            if (result.isSuccessful()) {
                // a successful response without a body ends up as an Error via the catch below
                NetworkResult.Success(result.body()!!)
            } else {
                // A non-success status keeps its raw code next to an IOException whose message is
                // the error body text, or null when there is no error body.
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
