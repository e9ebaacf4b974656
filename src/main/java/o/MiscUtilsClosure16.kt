package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Performs a http-request without parameters and wraps the response into a [NetworkResult].
 *
 * A failed response becomes an error carrying the error body and the http status code,
 * any exception thrown on the way becomes an error without a code.
 */
class MiscUtilsClosure16(
        private val miscUtils: MiscUtilsKt,
        private val path: String
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            val response = miscUtils.api.fetch(path)
            when (response.isSuccessful) {
                // An empty body on success throws, so it ends up in the catch below as an error
                // without a code.
                true -> NetworkResult.Success(response.body()!!)
                else -> {
                    // The error body can be read only once; a missing body leaves the exception
                    // message null.
                    val errorBody = response.errorBody()?.string()
                    val exception = IOException(errorBody)

                    // Only a response that arrived but failed carries a status code; thrown
                    // exceptions never do.
                    NetworkResult.Error(exception, response.raw().code)
                }
            }
        } catch (e: Exception) {
            // Cancellation of the coroutine is caught here too and is returned as an error result.
            NetworkResult.Error(e)
        }
    }
}
