/*
 * Posts a question and its anonymous flag to the live-stream questions endpoint on the event's
 * node, and reports the outcome as a NetworkResult instead of throwing.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

class ViewUtilsClosure5(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val question: String,
    private val anonymous: Boolean,
    private val viewUtils: ViewUtilsKt,
) : suspend (CoroutineScope) -> NetworkResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Any> {
        return try {
            // The path template has two %s slots, filled in order by event.eid and then
            // liveStreamId, and is appended straight after nodeUrl with no separator added.
            val url = StringBuilder().run {
                append(event.nodeUrl)
                append("/api/v1/eid/%s/live-stream/%s/questions".format(event.eid, liveStreamId))
                toString()
            }
            val envelope = mutableMapOf<String, Any>(
                "question" to question,
                "anonymous" to anonymous
            )
            val response = viewUtils.api.postAck(url, envelope)

            if (response.isSuccessful) {
                // A null body makes !! throw, and the catch below turns that into an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
