/*
 * Performs a GET with an empty body, converts the returned data to the requested type via
 * Jackson's convertValue and emits it once.
 */
package o

import o.MiscUtilsKt as ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/** Sends a GET request and emits the response converted to the given type. */
class RemoteGetEmitter(
    private val ac: ApiClient,
    private val apiUrl: String,
    private val apiPayload: Map<*, *>,
    private val useCache: Boolean,
    private val type: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The payload serves as the query map, and the cache flag is passed through unchanged.
        val data = ac.request("GET", apiUrl, apiPayload as Map<String, Any>, emptyMap(), useCache)
        collector.emit(ObjectMapperFactory.getMapper().convertValue(data, type))
    }
}
