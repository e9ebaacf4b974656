/*
 * Suspend callback that forwards each load state to the receiver's load-state handler.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.paging.LoadState

/**
 * Suspend function reference to [PaginatedListNavFrg.handleLoadState].
 */
internal class PaginatedListNavFrgOnViewCreatedClosure6x2(private val receiver: Any) :
    suspend (LoadState) -> Unit {
    /**
     * The receiver must be a PaginatedListNavFrg, or the cast throws.
     */
    override suspend fun invoke(p1: LoadState) {
        (receiver as PaginatedListNavFrg).handleLoadState(p1)
    }
}
