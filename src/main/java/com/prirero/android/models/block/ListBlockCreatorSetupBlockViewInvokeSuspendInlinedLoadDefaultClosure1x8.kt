/*
 * Suspend handler that, given a collector and a throwable, reads the stored response flow for the
 * endpoint and current event, wraps it in two further stages run on miscUtils.dispatcher, and
 * emits one value.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt

/**
 * Reads the rows stored for [endpoint], decodes them and emits the first result (or null) to the collector.
 */
class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8(
        private val miscUtils: MiscUtilsKt,
        private val endpoint: String
) : suspend (FlowCollector<List<ListRowBlockInfo>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ListRowBlockInfo>?>, e: Throwable) {
        // With no current event or no appEIDPID, the query uses an empty string.
        val eidPid = miscUtils.getCurrentEvent()?.appEIDPID ?: ""
        val parseType = ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x1()
        val rows = miscUtils.database.getUploadWorkerDao().getResponseFlow(endpoint, 0, eidPid)
                .distinctUntilChanged()
        val decoded = ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x3(
                ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x2(rows),
                parseType)
                .flowOn(miscUtils.dispatcher)
        // firstOrNull takes the first emission and cancels the upstream; if that flow completes
        // without emitting, null is emitted.
        collector.emit(decoded.firstOrNull())
    }
}
