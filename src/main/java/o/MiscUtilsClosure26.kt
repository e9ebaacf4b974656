/*
 * Sends a DELETE that carries invitationToken as a parameter to a path obtained at runtime, then
 * converts the reply body into an InvitationResponse through the shared mapper. Any Exception
 * along the way becomes an Error, including a failed path lookup or a failed conversion.
 */
package o

import android.os.SystemClock
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import kotlin.math.sign

class MiscUtilsClosure26(
    private val invitationToken: String,
    private val miscUtils: MiscUtilsKt,
) : suspend (CoroutineScope) -> NetworkResult<InvitationResponse> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<InvitationResponse> {
        return try {
            // The request path is resolved reflectively; failures are unwrapped to their cause
            val path = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 1,
                    33 - SystemClock.elapsedRealtime().sign,
                ) as Class<*>).getMethod("AudioAttributesCompatParcelizer").invoke(null) as String
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the called method in
                // InvocationTargetException, so rethrowing the cause hands the outer catch the
                // method's own exception. Failures without a cause, such as NoSuchMethodException,
                // are rethrown unchanged.
                throw e.cause ?: e
            }
            val response = miscUtils.api.delete(
                url = path,
                parameters = mapOf("invitationToken" to invitationToken)
            )
            if (response.isSuccessful) {
                // A body that does not match InvitationResponse makes convertValue throw
                // IllegalArgumentException, which the outer catch turns into an Error.
                NetworkResult.Success(MiscUtilsKt.mapper.convertValue<InvitationResponse>(response.body()!!))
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
}
