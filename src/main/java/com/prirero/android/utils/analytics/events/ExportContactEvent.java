/*
 * Analytics event carrying only the fixed type name export_contact_evt and no property of its own.
 */
package com.prirero.android.utils.analytics.events;

public class ExportContactEvent extends Event{
    private static final String EXPORT_CONTACT_EVENT = "export_contact_evt";

    public ExportContactEvent(){
        super(EXPORT_CONTACT_EVENT);
    }
}
