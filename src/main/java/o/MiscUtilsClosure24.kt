/*
 * Posts the request map with extra headers to path, and wraps the JsonElement reply, the HTTP
 * error code, or a thrown exception in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class MiscUtilsClosure24(
    private val miscUtils: MiscUtilsKt,
    private val path: String,
    private val request: Map<String, Any?>,
    private val headers: Map<String, Any?>,
) : suspend (CoroutineScope) -> NetworkResult<JsonElement> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<JsonElement> = try {
        // Type arguments are erased at runtime, so this cast does not check the header values, and
        // callers must pass only String values.
        @Suppress("UNCHECKED_CAST")
        val response = miscUtils.api.post(
            path = path,
            body = request,
            headers = headers as Map<String, String>,
        )
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                exception = IOException(response.errorBody()?.string()),
                httpCode = response.raw().code
            )
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
