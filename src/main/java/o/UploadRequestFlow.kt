/*
 * Sends a POST request and then emits the stored response found under the URL, the hash of the
 * headers and the event's appEIDPID. If tracking is on and the POST returned a value, changes to
 * that stored response are streamed as decoded maps on the request's dispatcher. Otherwise one
 * stored response is read once, decoded into typeReference's type and emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt as UploadRequest

class UploadRequestFlow(
    private val trackUpload: Boolean,
    private val request: UploadRequest,
    private val url: String,
    private val headers: Map<String, Any>,
    private val typeReference: TypeReference<Any>,
    private val params: Map<String, String>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Any failure of the POST is caught and turned into null, so execution falls through to
        // the one-time read.
        val postLatch = kotlin.runCatching {
            request.request("POST", url, headers, params, trackUpload)
        }.getOrNull()

        if (trackUpload && postLatch != null) {
            val hash = headers.hashCode()
            // event is lateinit and may not be set yet
            val eid = try {
                request.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val reference = JsonMapTypeReference()

            val flow = request.database
                .getUploadWorkerDao()
                .getResponseFlow(url, hash, eid)
                .distinctUntilChanged()

            collector.emitAll(
                MapDecodeFlow(
                    StringFlow(flow),
                    reference
                ).flowOn(
                    request.dispatcher
                )
            )
        } else {
            // event is lateinit and may not be set yet
            val appEIDPID = try {
                request.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val uploadResult = request.database
                .getUploadWorkerDao()
                .getResponse(url, headers.hashCode(), appEIDPID) ?: return
            val value: Any = UploadRequest.mapper.readValue(uploadResult.responseJson, typeReference)
            collector.emit(value)
        }
    }
}
