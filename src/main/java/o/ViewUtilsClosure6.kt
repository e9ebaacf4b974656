package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class ViewUtilsClosure6(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val viewUtils: ViewUtilsKt,
) : suspend (CoroutineScope) -> NetworkResult<Interaction> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Interaction> {
        return try {
            val url = StringBuilder().run {
                append(event.nodeUrl)
                append("/api/v1/eid/%s/live-stream/%s/start-watching".format(event.eid, liveStreamId))
                toString()
            }

            val response = viewUtils.api.postInteraction(url)

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // For a non-successful reply the error body text becomes the IOException message
                // and the raw HTTP status code goes with it; a missing error body gives a null
                // message.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
