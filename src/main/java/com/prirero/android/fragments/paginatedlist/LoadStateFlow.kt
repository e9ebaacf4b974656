/*
 * Turns a flow of combined paging load states into a flow of only their refresh state, mapping
 * each value as it is collected.
 */
package com.prirero.android.fragments.paginatedlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class LoadStateFlow(private val flow: Flow<CombinedLoadStates>) : Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        flow.collect(LoadStateCollector(collector))
    }
}
