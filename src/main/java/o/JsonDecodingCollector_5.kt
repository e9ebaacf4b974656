/*
 * Decodes each incoming JSON string into a list of maps with the shared Jackson mapper and
 * forwards it downstream; a malformed string makes readValue throw out of emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class JsonDecodingCollector_5(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val data = ObjectMapperFactory.getMapper().readValue(value, reference)
        collector.emit(data)
    }
}
