package o

import o.MiscUtilsKt as MiscUtils

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Posts [body] to [url], then emits the cached response for that request. When [useFlow] is true
 * and the post succeeded, the cached response is observed and decoded as it changes; otherwise it
 * is read once and deserialized with [typeReference].
 */
internal class UiRumDebugListenerAdvancedRumMonitorInvokeSuspendInlinedLoadDefaultClosure2x3x11(
    private val useFlow: Boolean,
    private val misc: MiscUtils,
    private val url: String,
    private val body: Map<String, String>,
    private val typeReference: TypeReference<*>,
    private val headers: Map<String, String>,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // A failed or throwing request yields null, which sends control to the one-shot cache read
        // below, so a stale cached body can still be emitted.
        val response = runCatching { misc.request("POST", url, body, headers, useFlow) }.getOrNull()

        if (useFlow && response != null) {
            // An event that was never set leaves the id empty
            val appEidPid = try {
                misc.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }

            val mapListTypeToken = MapListTypeToken4()

            // The cache key is the url, the body's hash and the event id; the same body map
            // therefore always hits the same row.
            val flow = misc.database.getUploadWorkerDao()
                .getResponseFlow(url, body.hashCode(), appEidPid)
                .distinctUntilChanged()

            // This branch always decodes with MapListTypeToken4, never with typeReference.
            val jsonDecodingFlowTyped = JsonDecodingFlow(StringFlowAdapter(flow), mapListTypeToken)
            collector.emitAll(jsonDecodingFlowTyped.flowOn(misc.dispatcher))
        } else {
            val appEidPid = try {
                misc.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }

            // With no cached row nothing is emitted and the flow completes empty.
            val liveEvent = misc.database.getUploadWorkerDao().getResponse(url, body.hashCode(), appEidPid) ?: return
            @Suppress("UNCHECKED_CAST")
            val result: Any = ObjectMapperFactory.getMapper().readValue(liveEvent.responseJson, typeReference as TypeReference<Any>)
            collector.emit(result)
        }
    }
}
