/*
 * Analytics filter event whose constructor fills a FilterProperty from two flags and attaches it
 * through the superclass. The regex flag goes to the old-agenda field, and the meetings-settings
 * flag goes to filters-applied-or-changed.
 */
package com.prirero.android.utils.analytics.events;

import common.FilterProperty;

public class FilterEvent extends Event {
    private static final String NAV_FILTER_EVENT = "nav_filter_evt";

    public FilterEvent(boolean isRegexEnabled, boolean isMeetingsSettingsEnabled) {
        super(NAV_FILTER_EVENT);
        initProperties(isRegexEnabled, isMeetingsSettingsEnabled);
    }

    private void initProperties(boolean isRegexEnabled, boolean isMeetingsSettingsEnabled) {
        FilterProperty filterProperty = new FilterProperty();
        filterProperty.setOldAgenda(isRegexEnabled);
        filterProperty.setFiltersAppliedOrChanged(isMeetingsSettingsEnabled);

        super.setProperty(filterProperty);
    }
}
