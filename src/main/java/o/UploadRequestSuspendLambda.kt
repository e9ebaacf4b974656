/*
 * Sends a POST through the API client, then emits note documents from the upload worker's cached
 * response for the same path, parameter-map hash and appEIDPID, which is empty when absent. Equal
 * parameter maps hash alike whatever their entry order, so they share a cache entry. Any request
 * exception is swallowed and only routes control to the one-shot cache read.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory
import o.MiscUtilsKt as ApiClient

class UploadRequestSuspendLambda(
    private val streaming: Boolean,
    private val utils: ApiClient,
    private val path: String,
    private val params: Map<String, String>,
    private val typeReference: TypeReference<NoteDocument>,
    private val headers: Map<String, String>,
) : suspend (FlowCollector<NoteDocument>) -> Unit {

    // Sends the POST request. When streaming and the request succeeded, the cached documents are
    // emitted as they change; otherwise the cached document, if any, is emitted once.
    override suspend fun invoke(collector: FlowCollector<NoteDocument>) {
        val response = runCatching {
            utils.request("POST", path, params, headers, streaming)
        }.getOrNull()

        // A streaming request that failed falls through to the single read below.
        if (streaming && response != null) {
            val tokenCacheId = utils.event?.appEIDPID ?: ""
            val typeToken = NoteDocumentParsingTypeToken()
            // distinctUntilChanged drops consecutive equal responses, so an unchanged row is not
            // parsed and emitted again.
            val cachedResponses = utils.database
                .getUploadWorkerDao()
                .getResponseFlow(path, params.hashCode(), tokenCacheId)
                .distinctUntilChanged()
            // flowOn moves the cache query and JSON parsing onto the client's dispatcher.
            collector.emitAll(
                NoteDocumentParsingFlow(HandlerStringFlow(cachedResponses), typeToken).flowOn(utils.dispatcher)
            )
            // Returning here keeps the one-shot cached document from being emitted after the
            // stream ends.
            return
        }

        val tokenCacheId = utils.event?.appEIDPID ?: ""
        // With no cached entry the flow completes without emitting anything.
        val cachedResponse = utils.database
            .getUploadWorkerDao()
            .getResponse(path, params.hashCode(), tokenCacheId)
            ?: return
        val document: NoteDocument = ObjectMapperFactory.getMapper().readValue(cachedResponse.responseJson, typeReference)
        collector.emit(document)
    }
}
