package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Posts a form whose fields are built at call time from config and the default locale, so each
 * invocation sends the current values rather than ones fixed when this block was created.
 */
class MiscUtilsClosure31(private val utils: MiscUtilsKt,
                         private val url: String,
                         private val headers: Map<String, Any>
                         ) : suspend (CoroutineScope) -> NetworkResult<TplInvitationResponse> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<TplInvitationResponse> {
        return try {
            // The caller supplies only the url and headers; no fields can be added or overridden
            // here.
            val result = utils.api.postForm(
                url = url,
                headers = headers,
                fields = mapOf(
                    "branding" to utils.config.environment.branding(),
                    "scheme" to utils.config.environment.scheme(),
                    "language" to Locale.getDefault().toLanguageTag(),
                    "deviceId" to utils.config.environment.deviceId()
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
