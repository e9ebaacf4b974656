package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import kotlinx.coroutines.flow.Flow
import o.AndroidPopupAndroidPopupPopupIdClosure
import o.AndroidPopupAndroidPopupPopupLayoutClosure1x1x1x2
import o.BaseRumScope
import o.FlowCacheHelper
import o.PagingData
import o.ViewModelFactory
import o.ViewModelScopeProvider

class AgendaDayViewModel(
        val agendaProvider: AgendaProvider,
        val firstPage: Map<String, Any>,
        val isInOfflineMode: Boolean
) : BaseRumScope() {

    /**
     * Falls back to 50 when "limit" is missing or not an Int.
     */
    val pageSize: Int = (firstPage["limit"] as? Int) ?: 50

    /**
     * Cached in the view model scope so collectors after a configuration change reuse the loaded
     * pages rather than starting over; a page size of 50 gives 12 for the second argument.
     */
    val flow: Flow<PagingData<BaseAgendaRowInfo>> = FlowCacheHelper.cache(
            AndroidPopupAndroidPopupPopupLayoutClosure1x1x1x2(
                    AndroidPopupAndroidPopupPopupIdClosure(pageSize, pageSize / 4, false, pageSize),
                    { SessionsPagingSource(agendaProvider, firstPage, isInOfflineMode) }
            ).pagingDataFlow(),
            ViewModelScopeProvider.scopeOf(this)
    )

    class Factory(
            private val agendaProvider: AgendaProvider,
            private val firstPage: Map<String, Any>,
            private val isInOfflineMode: Boolean
    ) : ViewModelFactory.Factory {

        // The cast is unchecked: whatever class is asked for, an AgendaDayViewModel is returned.
        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseRumScope> create(modelClass: Class<T>): T = AgendaDayViewModel(agendaProvider, firstPage, isInOfflineMode) as T
    }
}
