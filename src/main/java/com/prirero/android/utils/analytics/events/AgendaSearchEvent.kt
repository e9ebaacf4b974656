/*
 * Analytics event "agenda-search" with a query and filters, whose applied flag stays null and is
 * never set.
 */
package com.prirero.android.utils.analytics.events

class AgendaSearchEvent(
        listId: String,
        query: String,
        val filters: String?
) : AgendaFiltersEvent("agenda-search", listId, query = query, filters = filters), AnalyticEvent
