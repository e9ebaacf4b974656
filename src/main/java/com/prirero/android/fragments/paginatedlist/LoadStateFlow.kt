package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.`AndroidViewHolder$snapshotObserver$1`
import o.`AndroidView_androidKt$NoOpUpdate$1`

/**
 * Each upstream emission maps to exactly one downstream emission, with no filtering or
 * deduplication.
 */
class LoadStateFlow(private val flow: Flow<`AndroidViewHolder$snapshotObserver$1`>) : Flow<`AndroidView_androidKt$NoOpUpdate$1`> {
    override suspend fun collect(collector: FlowCollector<`AndroidView_androidKt$NoOpUpdate$1`>) {
        flow.collect(LoadStateCollector(collector))
    }
}
