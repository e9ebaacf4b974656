/*
 * Analytics event carrying only the fixed type name export_calendar_evt and no property of its
 * own.
 */
package com.prirero.android.utils.analytics.events;

public class ExportCalendarEvent extends Event{
    private static final String EXPORT_CALENDAR_EVENT = "export_calendar_evt";

    public ExportCalendarEvent(){
        super(EXPORT_CALENDAR_EVENT);
    }
}
