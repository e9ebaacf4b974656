package com.prirero.android.fragments.paginatedlist

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import o.LogHandler

/**
 * Runs the nav doc's events for a clicked row.
 */
internal class RowInfoCallback(private val frg: PaginatedListNavFrg) :
    LogHandler.ItemClickListener {
    /**
     * A null row is ignored; otherwise the nav doc's event specs run with that row's event
     * context.
     */
    override fun onItemClick(ri: BaseRowInfo?) {
        ri?.let {
            frg.executeEvents(
                frg.navDoc.navEventSpecs,
                it.rawData,
            )
        }
    }
}
