/*
 * Sends one request through the shared api with the caller's URL, params and post params, and
 * wraps the response in NetworkResult. Failed status codes and thrown exceptions both become Error
 * values.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

public class ParamsRequest(
    private val miscUtils: MiscUtilsKt,
    private val url: String,
    private val params: Map<String, Any?>?,
    private val postParams: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any?> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            // A null params map is sent as an empty map.
            val response = miscUtils.api.request(url, params ?: emptyMap(), postParams)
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
