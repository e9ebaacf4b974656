/*
 * Sends a data map to a URL through the api's raw call and turns the response into a
 * NetworkResult. Unlike ParamsRequest, it has no separate params map.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

public class RawRequest(
    private val miscUtils: MiscUtilsKt,
    private val url: String,
    private val data: Map<String, Any>
) : suspend (CoroutineScope) -> NetworkResult<Any?> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            val response = miscUtils.api.raw(url, data)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // The error body text, if present, becomes the IOException message, and the HTTP
                // status code is kept alongside it.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
