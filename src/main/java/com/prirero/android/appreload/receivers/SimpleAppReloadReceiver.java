/*
 * Handles reload broadcasts by discarding the intent and calling onReloadTriggered, so subclasses
 * only react to the trigger.
 */
package com.prirero.android.appreload.receivers;

import android.content.Intent;

import com.prirero.android.appreload.BaseAppReloadReceiver;

public abstract class SimpleAppReloadReceiver extends BaseAppReloadReceiver {
    @Override
    public void handleReloadIntent(Intent intent) {
        onReloadTriggered();
    }

    protected abstract void onReloadTriggered();
}
