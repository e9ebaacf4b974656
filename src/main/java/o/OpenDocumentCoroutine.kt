/*
 * Coroutine body that asks the app script executor to open a document by id. When a live stream is
 * running, it first emits a live stream UI event and pauses.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class OpenDocumentCoroutine(
    private val trace: QnaViewModel,
    private val id: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val liveStream = trace.liveStreamState.value
            .stream

        // A running live stream gets a UI event and a short pause before the document opens
        if (liveStream != null && !liveStream.streamLess && liveStream.state == LiveStream.State.LIVE) {
            trace.uiEvents.update { it.toMutableList().apply { add(LiveStreamUiEvent) } }
            delay(500)
        }

        // The id goes in as given, including null, under the "id" key of the script parameters.
        val mapParams = mapOf("id" to id)


        val appScript = AppScriptInfo("actions/open-document", mapParams as Map<String, Any>)

        trace.appScriptsExecutor.executeAppScript(appScript)
    }
}
