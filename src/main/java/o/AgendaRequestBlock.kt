/*
 * Wraps one POST call as a suspend function value that takes a CoroutineScope, so it can be passed
 * to code that runs such blocks, and turns every outcome into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class AgendaRequestBlock(private val utils: MiscUtilsKt,
                         private val url: String,
                         private val params: Map<String, Any>,
                         private val headers: Map<String, String>
                         ) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            val result = utils.api.post(
                url = url,
                params = params,
                headers = headers,
            )

            if (result.isSuccessful()) {
                // a successful response without a body ends up as an Error via the catch below
                NetworkResult.Success(result.body()!!)
            } else {
                // A non-success response keeps its status code. The error body text becomes the
                // IOException message, and that message is null when there is no error body.
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
