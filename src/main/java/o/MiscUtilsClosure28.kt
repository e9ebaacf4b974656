/*
 * Performs a GET on the given URL with headers built on each call, and wraps the response or any
 * thrown exception in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class MiscUtilsClosure28(private val utils: MiscUtilsKt, private val url: String) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            // The header map is made fresh on every invocation, so a change to the default locale
            // between calls is picked up. A new NetworkConfig is also created on each call.
            val result = utils.api.get(
                url,
                mapOf("scheme" to NetworkConfig().environment.branding(), "Accept-Language" to Locale.getDefault().toLanguageTag()),
            )

            if (result.isSuccessful()) {
                // a successful response without a body ends up as an Error via the catch below
                NetworkResult.Success(result.body()!!)
            } else {
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
