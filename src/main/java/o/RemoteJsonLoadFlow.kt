package o

import o.MiscUtilsKt as DataLoader

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs as a flow body: one GET request, its response converted to a list of maps, emitted once.
 */
class RemoteJsonLoadFlow(
    private val loader: DataLoader,
    private val url: String,
    private val headers: Map<String, String>,
    private val secure: Boolean,
    private val reference: TypeReference<List<Map<String, Any>>>
) : suspend (FlowCollector<List<Map<String, Any>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<Map<String, Any>>>) {
        // The third request parameter is left at its default value
        val response: String? = loader.request(
            "GET",
            url,
            headers = headers,
            isStatic = secure,
        )
        // readValue parses the already-read String as JSON text into the reference type.
        val decoded = DataLoader.mapper.readValue(response, reference)
        collector.emit(decoded)
    }
}
