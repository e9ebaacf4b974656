/*
 * Analytics event "agenda-filters-close" that passes the list id, whether the filters were
 * applied, and the filter string.
 */
package com.prirero.android.utils.analytics.events

class AgendaFiltersCloseEvent(
        listId: String,
        apply: Boolean,
        val filters: String?
) : AgendaFiltersEvent("agenda-filters-close", listId, apply, filters), AnalyticEvent
