package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope

class ViewUtilsClosure8(
    private val event: PrireRoEvent,
    private val liveStreamId: String,
    private val viewUtils: ViewUtilsKt,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = StringBuilder().run {
            append(event.nodeUrl)
            append("/api/v1/eid/%s/live-stream/%s/stop-watching".format(event.eid, liveStreamId))
            toString()
        }
        // There is no try/catch here, so any exception from the call reaches whoever runs this
        // block.
        viewUtils.api.postAck(url)
    }
}
