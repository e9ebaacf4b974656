/*
 * Holds an event's fixed name and a property set later through setProperty; both getters are left
 * out of Jackson JSON, so a subclass's JSON holds only what it adds.
 */
package com.prirero.android.utils.analytics.events;

import com.fasterxml.jackson.annotation.JsonIgnore;

import common.AnalyticsProperty;

/**
 * An analytics event of one type name; subclasses set the property they carry.
 */
public class Event implements AnalyticEvent {

    private final String eventName;
    private AnalyticsProperty property;

    public Event(String eventName) {
        this.eventName = eventName;
    }

    @JsonIgnore
    @Override
    public String getEventName() {
        return eventName;
    }

    @JsonIgnore
    @Override
    public AnalyticsProperty getProperty() {
        // Null until setProperty has been called.
        return property;
    }

    public void setProperty(AnalyticsProperty property) {
        this.property = property;
    }
}
