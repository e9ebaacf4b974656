/*
 * Timed event named usage_evt. Its hash is a fixed constant, while equality still compares event
 * names as TimedEvent does.
 */
package com.prirero.android.utils.analytics.events;

public class UsageEvent extends TimedEvent{

    private static final String USAGE_EVENT = "usage_evt";
    private static final int CONSTANT_HASH = 208747929;

    public UsageEvent() {
        super(USAGE_EVENT);
    }

    @Override
    public int hashCode() {
        return CONSTANT_HASH;
    }
}
