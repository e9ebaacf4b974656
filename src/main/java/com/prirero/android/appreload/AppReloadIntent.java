/*
 * A broadcast intent that always carries the reload category, so AppReloadFilter can match it.
 */
package com.prirero.android.appreload;

import android.content.Intent;

public class AppReloadIntent extends Intent {
    public final static String RELOAD_TRIGGER_CATEGORY = "app_reload_category";

    public AppReloadIntent(String action) {
        super(action);
        addCategory(AppReloadIntent.RELOAD_TRIGGER_CATEGORY);
    }

    /**
     * The action stays unset here, so only the category is there to match on.
     */
    public AppReloadIntent() {
        addCategory(AppReloadIntent.RELOAD_TRIGGER_CATEGORY);
    }
}
