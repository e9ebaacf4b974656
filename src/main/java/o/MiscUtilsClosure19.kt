/*
 * Posts the request map as the body to path through the shared api, and wraps success, HTTP
 * failure or any thrown exception in a NetworkResult. The CoroutineScope argument is unused.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class MiscUtilsClosure19(
    private val miscUtils: MiscUtilsKt,
    private val path: String,
    private val request: Map<String, Any?>,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> =
        try {
            val response = miscUtils.api.post(path = path, body = request)
            if (response.isSuccessful) {
                // A successful reply with a null body throws here, and the catch below turns that
                // into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    httpCode = response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
