/*
 * Contract for lists that fetch more rows on request.
 */
package com.prirero.android.adapters.recyclerviews;

import java.util.Map;

public interface EndlessScroll {

    boolean isBusy();
    void loadMore(Map<String,Object> query);

}
