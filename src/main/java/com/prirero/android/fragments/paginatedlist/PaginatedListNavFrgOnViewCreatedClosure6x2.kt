package com.prirero.android.fragments.paginatedlist

import o.`AndroidView_androidKt$NoOpUpdate$1`

/**
 * Suspend function reference to [PaginatedListNavFrg.handleLoadState].
 */
internal class PaginatedListNavFrgOnViewCreatedClosure6x2(private val receiver: Any) :
    suspend (`AndroidView_androidKt$NoOpUpdate$1`) -> Unit {
    /**
     * The receiver is held as Any and cast on each call, so a receiver of another type fails here
     * at call time.
     */
    override suspend fun invoke(p1: `AndroidView_androidKt$NoOpUpdate$1`) {
        (receiver as PaginatedListNavFrg).handleLoadState(p1)
    }
}
