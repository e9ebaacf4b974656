/*
 * Sends a GET to path with the request map as parameters, and maps the reply, or any thrown
 * Exception, to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class MiscUtilsClosure20(
    private val miscUtils: MiscUtilsKt,
    private val path: String,
    private val request: Map<String, Any?>,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> =
        try {
            val response = miscUtils.api.get(path = path, parameters = request)
            if (response.isSuccessful) {
                // The body is typed as Any, so an array or primitive at the top level is accepted
                // here.
                NetworkResult.Success(response.body()!!)
            } else {
                // For example, a 404 reply yields an Error with httpCode 404 and the error body
                // text as the exception message. The message is null when there is no error body.
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    httpCode = response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
