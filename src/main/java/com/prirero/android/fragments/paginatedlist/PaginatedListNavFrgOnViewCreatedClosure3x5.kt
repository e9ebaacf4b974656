/*
 * Ignores each emitted value and asks the fragment to invalidate its data source on every
 * emission.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

internal class PaginatedListNavFrgOnViewCreatedClosure3x5(private val frg: PaginatedListNavFrg) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        frg.invalidateDataSource()
    }
}
