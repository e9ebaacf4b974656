/*
 * Turns a flow of JSON strings into a flow of block lists, decoding each string with the given
 * type reference as it is collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    /**
     * Nothing is parsed until collect runs.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) =
        flow.collect(BlockCollector(collector, reference))
}
