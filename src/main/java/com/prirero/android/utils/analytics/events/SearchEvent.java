/*
 * Analytics search event whose SearchProperty stores the search-mode flag in its old-agenda field.
 * The property is set once, in the constructor.
 */
package com.prirero.android.utils.analytics.events;

import common.SearchProperty;

public class SearchEvent extends Event {
    private static final String NAV_SEARCH_EVENT = "nav_search_evt";

    public SearchEvent(boolean prireroSearchMode) {
        super(NAV_SEARCH_EVENT);
        initProperties(prireroSearchMode);
    }

    private void initProperties(boolean prireroSearchMode) {
        SearchProperty searchProperty = new SearchProperty();
        searchProperty.setOldAgenda(prireroSearchMode);

        super.setProperty(searchProperty);
    }
}
