/*
 * Holds one day's paged agenda rows. On each invalidation, the Pager builds a new
 * SessionsPagingSource from the provider, the first-page map and the offline flag, and cachedIn
 * shares the flow within viewModelScope. The nested Factory hands the same three values to the
 * constructor.
 */
package com.prirero.android.fragments.agenda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow

class AgendaDayViewModel(
        val agendaProvider: AgendaProvider,
        val firstPage: Map<String, Any>,
        val isInOfflineMode: Boolean
) : ViewModel() {

    /**
     * A missing or non-Int "limit" entry falls back to 50.
     */
    val pageSize: Int = (firstPage["limit"] as? Int) ?: 50

    /**
     * With pageSize 50, prefetch distance is 12 (integer division), placeholders are off, and the
     * initial load is 50 rows.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = Pager(
                    PagingConfig(pageSize, pageSize / 4, false, pageSize),
                    pagingSourceFactory = { SessionsPagingSource(agendaProvider, firstPage, isInOfflineMode) }
            ).flow.cachedIn(viewModelScope)

    class Factory(
            private val agendaProvider: AgendaProvider,
            private val firstPage: Map<String, Any>,
            private val isInOfflineMode: Boolean
    ) : ViewModelProvider.Factory {

        // modelClass is ignored and an AgendaDayViewModel is always returned, so asking for any
        // other class fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AgendaDayViewModel(agendaProvider, firstPage, isInOfflineMode) as T
    }
}
