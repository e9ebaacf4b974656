/*
 * Queries stored responses for a key and event, parses them into block lists on the IO dispatcher
 * and emits only the first, or null.
 */
package o

import com.prirero.android.models.block.BlockInfo
import o.PrireRoRepository as BlockRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the first list of blocks loaded for [key] in the current event, or null if there is none.
 */
internal class LoadBlocksLambda(
        private val repository: BlockRepository,
        private val key: String) : suspend (FlowCollector<List<BlockInfo<*, *>>?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, value: Any?) {
        // The event is read only once it is initialized.
        val eventId = if (repository.isEventInitialized) repository.event.appEIDPID else ""
        val reference = BlockInfoListType()
        // Repeated identical strings are dropped before parsing, and flowOn runs the query and
        // parsing on IO.
        val flow = repository.database.getUploadWorkerDao().getResponseFlow(key, 0, eventId)
                .distinctUntilChanged()
                .run { BlockFlow(HandlerStringFlow(this), reference) }
                .flowOn(Dispatchers.IO)
        // firstOrNull stops collecting after one list and gives null if none arrives.
        collector.emit(flow.firstOrNull())
    }
}
