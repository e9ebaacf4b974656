package com.prirero.android.utils.analytics.events;

import common.AnalyticsProperty;

/**
 * An event the analytics services can send: a name and the property it carries.
 */
public interface AnalyticEvent {

    String getEventName();

    AnalyticsProperty getProperty();
}
