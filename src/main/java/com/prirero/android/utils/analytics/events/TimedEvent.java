/*
 * Event base starting with a DefaultEventProperty, whose equality and hash depend only on the
 * event name. Any two TimedEvents with the same name therefore count as the same key in a set or
 * map. NavEvent replaces both methods, and UsageEvent replaces only hashCode.
 */
package com.prirero.android.utils.analytics.events;

import java.util.Objects;

import common.DefaultEventProperty;

public class TimedEvent extends Event implements AnalyticEvent {

    public TimedEvent(String eventType) {
        super(eventType);
        super.setProperty(new DefaultEventProperty());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimedEvent)) {
            return false;
        } else {
            TimedEvent otherPendingEvent = (TimedEvent) obj;
            return Objects.equals(this.getEventName(), otherPendingEvent.getEventName());
        }
    }

    @Override
    public int hashCode() {
        return this.getEventName().hashCode();
    }

}
