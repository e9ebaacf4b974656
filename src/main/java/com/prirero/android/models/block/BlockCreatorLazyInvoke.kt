package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import o.MiscUtilsKt

// On failure, reload the endpoint's data once and emit the first parsed value (or null).
internal suspend fun FlowCollector<BlockSpec<BlockContent, *>?>.blockCreatorLazyCatch(misc: MiscUtilsKt, endpoint: String?, e: Throwable) {
    // Without an app EID the data store is queried with an empty id.
    val appEid = if (misc.hasAppEid()) misc.config().appEIDPID else ""

    // Only the first value after distinctUntilChanged is emitted, then collection stops; if the
    // flow ends with nothing, null is emitted.
    emit(BlockCreatorLazyFlow(
            BlockCreatorLazyUpstream(
                misc.read().dataStore().dataFlow(endpoint, 0, appEid)
                    .distinctUntilChanged()
            ),
            BlockCreatorLazyTypeRef()
        ).flowOn(misc.dispatcher()).firstOrNull())
}
