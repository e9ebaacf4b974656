package o

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] which converts a JSON String to Java [type] using the [mapper].
 */
class JsonDecodingCollector_4<T>(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val type: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String?> {
    /**
     * Each string is parsed with the shared mapper; a null or malformed string makes readValue
     * throw instead of emitting.
     */
    override suspend fun emit(value: String?) {
        collector.emit(ObjectMapperFactory.getMapper().readValue(value, type))
    }
}
