/*
 * Sets the fragment's refresh layout isRefreshing flag to each emitted boolean, so the latest
 * emission decides it.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class PaginatedListNavFrgOnViewCreatedClosure4x3(private val frg: PaginatedListNavFrg) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        frg.binding.refreshLayout.isRefreshing = value
    }
}
