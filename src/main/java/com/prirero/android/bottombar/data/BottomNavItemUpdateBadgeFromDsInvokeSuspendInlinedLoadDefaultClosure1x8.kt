/*
 * Looks up the current event's appEIDPID, reads the upload worker response flow for the endpoint
 * with it, passes that flow through two wrapper flows and emits one resulting badge or null.
 */
package com.prirero.android.bottombar.data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.MiscUtilsKt as DsLoader

/**
 * Emits the first badge read from the data source for [endpoint], null included.
 */
class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8(
    private val loader: DsLoader,
    private val endpoint: String
) : suspend (FlowCollector<Badge?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge?>, cause: Throwable) {
        val eid = loader.getCurrentEvent()?.appEIDPID.orEmpty()
        val ref = BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x1()

        val records = loader.database.getUploadWorkerDao()
            .getResponseFlow(endpoint, 0, eid)
            .distinctUntilChanged()
        // flowOn runs the upstream on the loader's dispatcher, and firstOrNull takes one value, or
        // null if the flow ends empty, so one emit follows per call.
        val badge = BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x3(
            BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x8x2(records),
            ref
        ).flowOn(loader.dispatcher).firstOrNull()
        collector.emit(badge)
    }
}
