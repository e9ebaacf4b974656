/*
 * Pending nav_evt for the home screen. Its NavProperty carries the fixed id nav_home and the
 * connection mode sampled when the event is built. The PendingEvent constructor first sets a
 * default property, and initProperty then calls setProperty again with the NavProperty.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.utils.analytics.properties.NavProperty;

import o.ConnectivityChecker;

public class HomeEvent extends PendingEvent{

    private static final String NAV_EVT_TYPE = "nav_evt";
    private static final String NAV_DOCUMENT_ID = "nav_home";

    public HomeEvent() {
        super(NAV_EVT_TYPE);
        initProperty();
    }

    private void initProperty() {
        NavProperty navProperty = new NavProperty();

        navProperty.setNavId(NAV_DOCUMENT_ID);
        initConnectionModeProperty(navProperty);

        super.setProperty(navProperty);
    }

    /**
     * Connectivity is read once, at construction, so a later change in network state is not
     * reflected.
     */
    public void initConnectionModeProperty(NavProperty navProperty) {
        final NavProperty.ConnectionModeType connectionMode = NavProperty.ConnectionModeType.fromBoolean(ConnectivityChecker.isConnected());
        navProperty.setConnectionMode(connectionMode);
    }
}
