package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class ViewUtilsClosure7(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val viewUtils: ViewUtilsKt,
    private val upvotes: List<String>,
    private val downvotes: List<String>,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            val url = StringBuilder().run {
                append(event.nodeUrl)
                append("/api/v1/eid/%s/live-stream/%s/questions/vote".format(event.eid, liveStreamId))
                toString()
            }
            // Both lists go in one map under the keys upvotes and downvotes, passed as a second
            // argument to postInteraction, unlike the start-watching call, which sends only the
            // URL.
            val response = viewUtils.api.postInteraction(url, mutableMapOf("upvotes" to upvotes, "downvotes" to downvotes))

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
