package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that converts the incoming values of [source] from JSON String to Java [type].
 */
class JsonDecodingFlow_4(
    private val source: Flow<String?>,
    private val type: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {

    /**
     * Each collection re-collects the source and decodes every JSON string as it is emitted, so
     * parse errors end the flow.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        source.collect(JsonDecodingCollector_4<Any?>(collector, type))
    }
}
