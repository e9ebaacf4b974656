package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed body throws here and ends the collection with that exception.
        val data = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(data)
    }
}
