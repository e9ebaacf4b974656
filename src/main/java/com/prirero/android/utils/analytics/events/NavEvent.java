/*
 * Timed navigation event tied to one source instance. Each constructor takes the nav document from
 * a fragment, a NavFrg or a view model and records that source's hash code. It then builds a
 * NavProperty from the document id, the connection state and the analytic params. equals and
 * hashCode use only the stored hash code, so events from the same source instance compare equal
 * even when their documents differ, overriding TimedEvent's name-based equality.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.analytics.properties.NavProperty;

import java.util.Objects;

import o.Logger;
import o.ConnectivityChecker;
import common.AnalyticsProperty;
import o.NavDocViewModel;

public class NavEvent extends TimedEvent {

    private long dsLoadStartTimestamp;

    private static final String NAV_EVT_TYPE = "nav_evt";

    /**
     * Hash code of the source fragment or loader; it is the only input to equals and hashCode.
     */
    private int navFragmentInstanceHashCode;
    private NavDoc navDocument;

    public NavEvent(NavFragment navFragment) {
        super(NAV_EVT_TYPE);
        navDocument = navFragment.getNavDoc();
        navFragmentInstanceHashCode = navFragment.hashCode();
        initProperty();
    }

    public NavEvent(NavFrg navFrg){
        super(NAV_EVT_TYPE);
        navDocument = navFrg.getNavDoc();
        navFragmentInstanceHashCode = navFrg.hashCode();
        initProperty();
    }

    public NavEvent(NavDocViewModel<?> loader){
        super(NAV_EVT_TYPE);
        navDocument = loader.getNavDoc();
        navFragmentInstanceHashCode = loader.hashCode();
        initProperty();

    }

    /**
     * A missing document or missing params only logs a warning, and the property is still set.
     * With a null document, the NavProperty has neither an id nor a connection mode.
     */
    public void initProperty(){
        NavProperty navProperty = new NavProperty();

        if(navDocument != null) {
            navProperty.setNavId(navDocument.getId());
            initConnectionModeProperty(navProperty);

            if(navDocument.getAnalyticParams() != null) {

                // Both values are cast to String, so a non-String value throws ClassCastException.
                if (navDocument.getAnalyticParams().get("document_id") != null)
                    navProperty.setDocumentId((String) navDocument.getAnalyticParams().get("document_id"));

                if (navDocument.getAnalyticParams().get("document_type") != null)
                    navProperty.setDocumentType((String) navDocument.getAnalyticParams().get("document_type"));

                // getOrDefault yields false only when the key is absent. A key mapped to null
                // returns null, which the else branch treats as false, and a non-Boolean value
                // throws on the cast.
                final Boolean doNotTrack = (Boolean) navDocument.getAnalyticParams().getOrDefault("do_not_track", false);
                if (doNotTrack != null) {
                    navProperty.setDoNotTrack(doNotTrack);
                } else {
                    navProperty.setDoNotTrack(false);
                }
            } else {
                showWarningLog("AnalyticParams for NavEvent are NULL");
            }
        } else {
            showWarningLog("navDocument is NULL");
        }

        setProperty(navProperty);
    }


    public void initConnectionModeProperty(NavProperty navProperty) {
        final NavProperty.ConnectionModeType connectionMode = NavProperty.ConnectionModeType.fromBoolean(ConnectivityChecker.isConnected());
        navProperty.setConnectionMode(connectionMode);
    }

    @Override
    public int hashCode() {
        return navFragmentInstanceHashCode;
    }

    @Override
    public void setProperty(AnalyticsProperty property) {
        super.setProperty(property);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavEvent)) {
            return false;
        } else {
            NavEvent otherPendingEvent = (NavEvent) obj;
            return Objects.equals(this.navFragmentInstanceHashCode, otherPendingEvent.navFragmentInstanceHashCode);
        }
    }

    /**
     * Replacing the document does not rebuild the property; initProperty must be called again to
     * refresh it.
     */
    public void setNavDocument(NavDoc navDocument) {
        this.navDocument = navDocument;
    }

    public NavDoc getNavDocument() {
        return navDocument;
    }

    public void showWarningLog(String message){
        Logger.warn(message);
    }

}
