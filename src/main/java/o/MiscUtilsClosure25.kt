/*
 * Sends a PATCH to path whose body is the given object, converted to a map by the shared Jackson
 * mapper, with the request map sent as headers. The outcome is wrapped in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import com.fasterxml.jackson.module.kotlin.convertValue

class MiscUtilsClosure25(
    private val miscUtils: MiscUtilsKt,
    private val path: String,
    private val body: Any,
    private val request: Map<String, Any?>,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> =
        try {
            // If body does not convert to a JSON object, for example when it is a list,
            // convertValue throws IllegalArgumentException and the catch returns an Error.
            val result = MiscUtilsKt.mapper.convertValue<Map<String, Any?>>(body)

            val response = miscUtils.api.patch(
                path = path,
                body = result,
                headers = request,
            )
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
