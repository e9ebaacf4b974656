/*
 * Contract through which agenda screens read the host's current search and filter narrowing, day
 * range, per-position page data and navigation document, which may be absent.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

interface AgendaProvider {
    val searchText: String
    val filters: List<Map<String, Any>>
    val calendarIndices: ArrayList<Int>
    val numberOfDays: Int
    val lastNarrowingTimestamp: Long
    fun getFirstPage(position: Int): Map<String, Any>
    fun getSimpleDayInfo(position: Int): String
    val agendaNavDoc: AgendaNavDoc?
    val emptyStateData: AgendaNavDoc.EmptyStateData?
}
