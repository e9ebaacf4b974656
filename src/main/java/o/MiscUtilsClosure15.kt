package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Performs a http-request with parameters and wraps the response into a [NetworkResult].
 *
 * A failed response becomes an error carrying the error body and the http status code,
 * any exception thrown on the way becomes an error without a code.
 */
class MiscUtilsClosure15(
        private val miscUtils: MiscUtilsKt,
        private val path: String,
        private val params: Map<String, Any?>
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            val response = miscUtils.api.requestWithParams(path, params)
            when (response.isSuccessful) {
                // A successful response with an empty body throws here, so the catch below turns
                // it into an error without a code.
                true -> NetworkResult.Success(response.body()!!)
                else -> {
                    // Reading the error body consumes it, so it can only be read once; a missing
                    // body gives a null message.
                    val errorBody = response.errorBody()?.string()
                    val exception = IOException(errorBody)

                    // The status code is taken from the raw response, so it is the code the server
                    // actually sent.
                    NetworkResult.Error(exception, response.raw().code)
                }
            }
        } catch (e: Exception) {
            // Catching Exception also catches cancellation of the coroutine, which then becomes an
            // error result.
            NetworkResult.Error(e)
        }
    }
}
