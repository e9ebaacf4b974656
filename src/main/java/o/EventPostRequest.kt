/*
 * Fetches data for one event and returns it as a NetworkResult when invoked from a coroutine. The
 * request URL comes from a method found through reflection, which is given the event's node URL
 * and eid. The shared api object sends that URL with empty parameter maps, and a successful body
 * is cast to a string-keyed map. Any Exception raised along the way ends as NetworkResult.Error
 * instead of reaching the caller.
 */
package o

import android.telephony.cdma.CdmaCellLocation
import android.view.View
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

public class EventPostRequest(
    private val miscUtils: MiscUtilsKt,
    private val event: PrireRoEvent
) : suspend (CoroutineScope) -> NetworkResult<Map<String, Any>> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Map<String, Any>> {
        return try {
            val api = miscUtils.api
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The request URL is built by a method that is looked up reflectively from the node URL and event id.
            val url = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                    -1 - ExpandableListView.getPackedPositionChild(0L),
                    View.getDefaultSize(0, 0) + 32
                ) as Class<*>)
                    .getMethod("MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflection wraps failures of the invoked method in InvocationTargetException, so
                // rethrowing the cause brings up the real error. A Throwable that is not an
                // Exception escapes the outer catch.
                throw e.cause ?: e
            }
            val response = api.request(url, emptyMap(), emptyMap())
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                NetworkResult.Success(response.body()!! as Map<String, Any>)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
