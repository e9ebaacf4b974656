/*
 * Recovers a lazy block load by reading the upload worker DAO's response flow for the endpoint,
 * keyed with 0 and the current event's app id. Consecutive equal responses are dropped, the rest
 * are parsed through BlockCreatorLazyFlow on the misc dispatcher, and the first result is emitted
 * to this collector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import o.MiscUtilsKt
import com.prirero.android.models.block.BlockData as BlockSpec
import com.prirero.android.models.block.BlockCreatorLoadLazyBlockDataInvokeSuspendInlinedLoadDefaultClosure1x8x2 as BlockCreatorLazyUpstream

// On failure, reload the endpoint's data once and emit the first parsed value (or null).
internal suspend fun FlowCollector<BlockSpec<BlockContent, *>?>.blockCreatorLazyCatch(misc: MiscUtilsKt, endpoint: String?, e: Throwable) {
    // If there is no current event, or its appEIDPID is null, the lookup falls back to an empty
    // string.
    val appEid = misc.getCurrentEvent()?.appEIDPID ?: ""

    // firstOrNull suspends until one value arrives and then stops collecting; if the flow
    // completes without a value, null is emitted.
    emit(BlockCreatorLazyFlow(
            BlockCreatorLazyUpstream(
                misc.database.getUploadWorkerDao().getResponseFlow(endpoint, 0, appEid)
                    .distinctUntilChanged()
            ),
            BlockCreatorLazyTypeRef()
        ).flowOn(misc.dispatcher).firstOrNull())
}
