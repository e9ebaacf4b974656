package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

import o.PaginatedListUiState
import common.toggle

internal class PaginatedListNavFrgOnViewCreatedClosure5x1(private val frg: PaginatedListNavFrg) : FlowCollector<PaginatedListUiState> {
    override suspend fun emit(value: PaginatedListUiState) {
        // The progress bar follows isLoading on every state, even when no paging data comes with
        // it.
        frg.binding.loadingProgressBar.toggle(value.isLoading)
        // A null pagingData leaves the adapter's current list in place instead of clearing it.
        value.pagingData?.let {
            frg.paginatedListAdapter.submitData(it)
        }
    }
}
