/*
 * Analytics event "agenda-filters-open" that carries only the list id.
 */
package com.prirero.android.utils.analytics.events

class AgendaFiltersOpenEvent(
        listId: String
) : AgendaFiltersEvent("agenda-filters-open", listId), AnalyticEvent
