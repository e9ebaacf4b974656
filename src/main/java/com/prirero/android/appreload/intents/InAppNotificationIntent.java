/*
 * A reload intent whose action is the notification id, with the extras map attached under the key
 * data.
 */
package com.prirero.android.appreload.intents;

import com.prirero.android.appreload.AppReloadIntent;

import java.util.HashMap;

public class InAppNotificationIntent extends AppReloadIntent {
    public InAppNotificationIntent(String notificationId, HashMap<String, Object> extras) {
        super(notificationId);

        putExtra("data", extras);
    }
}
