/*
 * Sends a PUT with caller-supplied headers and fields to the given URL, and returns a
 * NetworkResult that carries the body on success and the failure otherwise.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class MiscUtilsClosure32(private val utils: MiscUtilsKt,
                         private val url: String,
                         private val headers: Map<String, String>,
                         private val fields: Map<String, Any>
                         ) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            val result = utils.api.put(
                url = url,
                headers = headers,
                fields = fields
            )

            if (result.isSuccessful()) {
                // a successful response without a body ends up as an Error via the catch below
                NetworkResult.Success(result.body()!!)
            } else {
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            // Exceptions thrown by the put, by reading the error body or by the null body check
            // all end here as an Error that carries only the exception.
            NetworkResult.Error(e)
        }
    }
}
