package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each JSON string into a list of [BlockInfo] and passes it on to [collector].
 */
class BlockCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String> {
    /**
     * Each string is parsed before emitting; a Jackson parse failure propagates as an exception
     * and ends collection of the upstream flow.
     */
    override suspend fun emit(value: String) = collector.emit(ObjectMapperFactory.getMapper().readValue(value, reference))
}
