/*
 * Sends a PUT of the request map to a path that first goes through MiscUtilsKt.encode when
 * shouldEncode is true, and wraps the JsonElement reply or the failure in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class MiscUtilsClosure21(
    private val miscUtils: MiscUtilsKt,
    private val shouldEncode: Boolean,
    private val rawPath: String,
    private val request: Map<String, Any?>,
) : suspend (CoroutineScope) -> NetworkResult<JsonElement> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<JsonElement> =
        try {
            // Encoding happens inside the try, so an exception thrown by encode also ends up as an
            // Error instead of escaping invoke.
            val path = if (shouldEncode) MiscUtilsKt.encode(rawPath) else rawPath
            val response = miscUtils.api.put(path = path, body = request)

            if (response.isSuccessful) {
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
