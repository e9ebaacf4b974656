/*
 * Base for events that start with a DefaultEventProperty. hashCode returns a fixed constant, so
 * all instances share one hash bucket, while equality is inherited from Event.
 */
package com.prirero.android.utils.analytics.events;

import common.DefaultEventProperty;

public class PendingEvent extends Event implements AnalyticEvent {

    private static final int CONSTANT_HASH = 303543139;

    public PendingEvent(String eventTypeName) {
        super(eventTypeName);
        super.setProperty(new DefaultEventProperty());
    }

    @Override
    public int hashCode() {
        return CONSTANT_HASH;
    }
}
