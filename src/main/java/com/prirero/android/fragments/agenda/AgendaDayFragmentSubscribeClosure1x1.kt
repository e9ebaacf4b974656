/*
 * Passes each PagingData emission to the fragment's paging adapter; submitData suspends while that
 * generation is the one being shown.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import androidx.paging.PagingData

class AgendaDayFragmentSubscribeClosure1x1(private val fragment: AgendaDayFragment) : suspend (PagingData<BaseAgendaRowInfo>) -> Unit {
    override suspend operator fun invoke(pagingData: PagingData<BaseAgendaRowInfo>) {
        fragment.pagingAdapter.submitData(pagingData)
    }
}
