package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.FlowCollector

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Forwards the single load state taken from each emitted combined state.
 */
class LoadStateCollector<T>(private val collector: FlowCollector<LoadState>) : FlowCollector<T> {
    /**
     * Each value is cast before its field is read, so an emitted value of another type throws
     * inside the collect call.
     */
    override suspend fun emit(value: T) = collector.emit((value as CombinedLoadStates).refresh)
}
