package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

import o.PaginatedListViewState
import common.toggle

internal class PaginatedListNavFrgOnViewCreatedClosure5x1(private val frg: PaginatedListNavFrg) : FlowCollector<PaginatedListViewState> {
    override suspend fun emit(value: PaginatedListViewState) {
        // The progress bar follows loading on every state, even when no paging data comes with
        // it.
        frg.binding.loadingProgressBar.toggle(value.loading)
        // A null data leaves the adapter's current list in place instead of clearing it.
        value.data?.let {
            frg.paginatedListAdapter.submitData(it)
        }
    }
}
