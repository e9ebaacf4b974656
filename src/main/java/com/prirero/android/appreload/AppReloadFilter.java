/*
 * An intent filter for reload broadcasts. It always requires the reload category, and the trigger
 * constructor adds one action for each document id, fp type and timer or in-app key.
 */
package com.prirero.android.appreload;

import android.content.IntentFilter;

import com.prirero.android.utils.ReloadTriggers;

public class AppReloadFilter extends IntentFilter {
    public AppReloadFilter() {
        addCategory(AppReloadIntent.RELOAD_TRIGGER_CATEGORY);
    }

    public AppReloadFilter(ReloadTriggers triggers) {
        for (String docId : triggers.getDocIds())
            addAction(docId);

        for (String fpType : triggers.getFpTypes())
            addAction(fpType);

        for (String timerOrInAppKey : triggers.getTimersAndInAppNotices())
            addAction(timerOrInAppKey);

        // Every AppReloadIntent carries this category, and Android only matches an intent whose
        // categories all appear in the filter.
        addCategory(AppReloadIntent.RELOAD_TRIGGER_CATEGORY);
    }
}
