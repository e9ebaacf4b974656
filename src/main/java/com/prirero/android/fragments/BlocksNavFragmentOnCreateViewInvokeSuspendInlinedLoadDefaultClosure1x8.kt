/*
 * Loads the stored blocks for one key a single time. It reads the response JSON from the upload
 * worker DAO, decodes it into a BlockInfo list and emits that list, or null when the flow
 * completes with nothing.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt

class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val miscUtils: MiscUtilsKt,
    private val key: String
) : suspend (FlowCollector<List<BlockInfo<*, *>>?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>?>, value: Any?) {
        // The event is a lateinit property; an empty id is used until it is set.
        val appEid = try {
            miscUtils.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x8x3()
        // Rows are selected by key, the 0 argument and the app id, and runs of equal consecutive
        // values are collapsed into one.
        val flow = miscUtils.database.getUploadWorkerDao().getResponseFlow(key, 0, appEid)
            .distinctUntilChanged()
        // flowOn runs the DAO reads and the JSON decoding on miscUtils.dispatcher, and firstOrNull
        // cancels everything upstream once the first decoded list arrives.
        val blocksFlow = ValueDecodingFlow(SourceNameFlow(flow), reference)
            .flowOn(miscUtils.dispatcher)
        collector.emit(blocksFlow.firstOrNull())
    }

}
