/*
 * Analytics event carrying only the fixed type name read_notification_evt and no property of its
 * own.
 */
package com.prirero.android.utils.analytics.events;

public class ReadNotificationEvent extends Event{

    private static final String READ_NOTIFICATION_EVENT = "read_notification_evt";

    public ReadNotificationEvent(){
        super(READ_NOTIFICATION_EVENT);
    }
}
