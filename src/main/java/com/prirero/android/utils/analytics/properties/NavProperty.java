/*
 * Holds the navigation attributes of one analytics event as public mutable fields, plus an enum
 * that maps an online flag to the strings "online" or "offline". Callers may write fields directly
 * or through the final setters, which each assign one field with no checks; title, description,
 * referrer, dsType, asPath and requestUrl have no setter.
 */
package com.prirero.android.utils.analytics.properties;

import common.AnalyticsProperty;

public class NavProperty extends AnalyticsProperty {

    public enum ConnectionModeType {

        ONLINE("online"),
        OFFLINE("offline");

        private String value;

        ConnectionModeType(String value) {
            this.value = value;
        }

        /**
         * The argument is unboxed, so a null Boolean throws NullPointerException instead of
         * picking a mode; true gives ONLINE and false gives OFFLINE.
         */
        public static ConnectionModeType fromBoolean(Boolean isOnline) {
            return (isOnline) ? ONLINE : OFFLINE;
        }

        @Override
        public final String toString() {
            return value;
        }
    }

    public ConnectionModeType connectionMode;
    public String category;
    public String title;
    public String description;
    public String label;
    public String pageName;
    /**
     * Both this flag and doNotTrack start false, so an event is neither marked tracked nor
     * excluded until a caller sets them.
     */
    public boolean tracked = false;
    public String referrer;
    public String id;
    public String documentId;
    public String documentType;
    public boolean doNotTrack = false;
    public String dsType;
    public String asPath;
    public String requestUrl;

    /**
     * Writes the id field; the setter and field names differ.
     */
    public final void setNavId(final String navId) {
        this.id = navId;
    }

    public final void setDocumentId(final String documentId) {
        this.documentId = documentId;
    }

    public final void setDocumentType(final String documentType) {
        this.documentType = documentType;
    }

    public final void setDoNotTrack(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public final void setPageName(final String pageName) {
        this.pageName = pageName;
    }

    public final void setCategory(final String category) {
        this.category = category;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public final void setConnectionMode(ConnectionModeType connectionMode) {
        this.connectionMode = connectionMode;
    }

}
