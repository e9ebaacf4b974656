package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

import o.`AndroidViewHolder$snapshotObserver$1`
import o.`AndroidView_androidKt$NoOpUpdate$1`

/**
 * Forwards the single load state taken from each emitted combined state.
 */
class LoadStateCollector<T>(private val collector: FlowCollector<`AndroidView_androidKt$NoOpUpdate$1`>) : FlowCollector<T> {
    /**
     * Each value is cast before its field is read, so an emitted value of another type throws
     * inside the collect call.
     */
    override suspend fun emit(value: T) = collector.emit((value as `AndroidViewHolder$snapshotObserver$1`).IconCompatParcelizer)
}
