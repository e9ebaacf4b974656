/*
 * Wraps a request-then-cache read as a flow body in which the request result only picks the
 * branch, while emitted data always comes from the cache DAO keyed by endpoint, query-map hash and
 * event id. The live branch decodes each changed body through JsonDecodingFlow on the client's
 * dispatcher.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.utils.ObjectMapperFactory
import o.JsonDecodingFlow_2 as JsonDecodingFlow
import o.MiscUtilsKt as ApiClient

/**
 * Posts the request, then emits the cached responses: observed while the API is enabled and
 * the request succeeded, otherwise read once.
 */
class RemoteFetchCollector(
    private val apiEnabled: Boolean,
    private val ac: ApiClient,
    private val api: String,
    private val qs: Map<String, Any>,
    private val type: TypeReference<*>,
    private val body: Map<String, String>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Any exception becomes null, so a failed request falls back to the one-shot cache read
        // instead of ending the flow.
        val remote = runCatching { ac.request("POST", api, qs, body, apiEnabled) }.getOrNull()
        if (apiEnabled && remote != null) {
            val hash = qs.hashCode()
            // the event is a lateinit property that may not be set yet
            val eventId = try { ac.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" }
            val listType = type
            val cached = ac.repository.cacheDao().observe(api, hash, eventId)
                .distinctUntilChanged()
            collector.emitAll(JsonDecodingFlow(ReflectiveStringFlow(cached), listType).flowOn(ac.dispatcher))
            return
        }
        val eventId = try { ac.event.appEIDPID } catch (e: UninitializedPropertyAccessException) { "" }
        val dao = ac.repository.cacheDao()
        // Same key as the live branch; with no cached entry the flow completes without emitting.
        val response = dao.fetch(api, qs.hashCode(), eventId) ?: return
        collector.emit(ObjectMapperFactory.getMapper().readValue(response.body, type))
    }
}
