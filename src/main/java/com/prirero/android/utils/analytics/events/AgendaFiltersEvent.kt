/*
 * Base for the agenda filter and search analytics events. On construction it builds one
 * TrackingProperty from the list id and attaches it through Event.setProperty. It then sets
 * applied, filters and query, but only for the values that are non-null.
 */
package com.prirero.android.utils.analytics.events

import o.TrackingProperty

open class AgendaFiltersEvent(
        agendaFilterEventName: String,
        private val listId: String,
        private val hasBeenApplied: Boolean? = null,
        private val filters: String? = null,
        private val query: String? = null
) : Event(agendaFilterEventName), AnalyticEvent {

    init {
        initProperty()
    }

    private fun initProperty() {
        val property = TrackingProperty(listId)
        super.setProperty(property)
        // Null arguments are skipped rather than written, so subclasses choose which fields appear
        // simply by leaving them at their defaults.
        hasBeenApplied?.let { property.setApplied(hasBeenApplied) }
        filters?.let { property.setFilters(filters) }
        query?.let { property.setQuery(query) }
    }
}
