/*
 * Flow body that sends a POST request and then emits stored responses for it as lists of
 * string-keyed maps. With readFlag set and a non-null request result, it streams every distinct
 * change to the response stored under the url, header hash and event id; otherwise it reads that
 * stored response once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory

class SyncEventsFlowLambda(
    private val readFlag: Boolean,
    private val utils: MiscUtilsKt,
    private val url: String,
    private val headers: MutableMap<String, Any>,
    private val mapListReference: TypeReference<List<Map<String, Any>>>,
    private val extraParams: MutableMap<String, Any?>) : suspend (FlowCollector<List<Map<String, Any>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>>) {
        // runCatching turns any exception from the request into null, which routes control to the
        // one-shot lookup below instead of failing the flow.
        val response = runCatching {
            utils.request("POST", url, headers, extraParams as Map<String, String>, readFlag)
        }.getOrNull()

        if (readFlag && response != null) {
            val hash: Int = headers.hashCode()
            // the event is a lateinit property and may not be set yet
            val event = try { utils.event } catch (e: UninitializedPropertyAccessException) { null }
            val epidpid = if (event != null) event.appEIDPID else ""

            // follow the stored response for this request and decode every change
            val eventReference: PayloadListTypeReference = PayloadListTypeReference()

            // Returning emitAll stops this path from falling through to the single lookup;
            // distinctUntilChanged drops repeats of an identical stored value, and flowOn runs the
            // upstream reading and decoding on utils.dispatcher.
            return utils.database.getUploadWorkerDao()
                .getResponseFlow(url, hash, epidpid)
                .distinctUntilChanged()
                .let { JsonDecodingFlow(HandlerStringFlow(it), eventReference) }
                .flowOn(utils.dispatcher)
                .let { collector.emitAll(it) }
        }

        val event = try { utils.event } catch (e: UninitializedPropertyAccessException) { null }
        val epidpid = if (event != null) event.appEIDPID else ""
        val worker = utils.database.getUploadWorkerDao()
        // Reached when readFlag is false or the request gave null; nothing is emitted if no stored
        // row exists.
        worker.getResponse(url, headers.hashCode() , epidpid)?.let {
            collector.emit(ObjectMapperFactory.getMapper()
                .readValue(it.responseJson, mapListReference))
        }

    }
}
