package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * Posts a form whose fields are built at call time from config and language(), so each invocation
 * sends the current values rather than ones fixed when this block was created.
 */
class MiscUtilsClosure31(private val utils: MiscUtilsKt,
                         private val url: String,
                         private val headers: Map<String, String>
                         ) : suspend (CoroutineScope) -> NetworkResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any?> {
        return try {
            // The caller supplies only the url and headers; no fields can be added or overridden
            // here.
            val result = utils.api.postForm(
                url = url,
                headers = headers,
                fields = mapOf(
                    "branding" to config.environment.branding(),
                    "scheme" to config.environment.scheme(),
                    "language" to language(),
                    "deviceId" to config.environment.deviceId()
                )
            )

            if (result.isSuccessful()) {
                // a successful response without a body ends up as an Error via the catch below
                NetworkResult.Success(result.body()!!)
            } else {
                // The error body is read as a string here; a null body gives an IOException with a
                // null message.
                NetworkResult.Error(IOException(result.errorBody()?.string()), result.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
