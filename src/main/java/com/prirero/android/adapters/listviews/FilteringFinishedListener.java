/*
 * Callback that reports how a filtering pass ended, as one of four outcomes.
 */
package com.prirero.android.adapters.listviews;

public interface FilteringFinishedListener {
    enum FilterResult {
        ALL_MATCH_FILTERS,
        SOME_ROWS_MATCH,
        NOTHING_MATCH_FILTERS,
        NOTHING_MATCH_SEARCH
    }

    void onFilteringFinished(FilterResult result);
}
