package com.prirero.android.services.gcm.content;

import com.prirero.android.services.gcm.NotificationType;

/**
 * Undefined type content used to handle unknown type of notification. 
 */
public class UndefinedNotificationContent extends NotificationContent {

    /**
     * Sets UNDEFINED up front, so the type is still defined when the JSON carries no
     * notification_type and the setter is never called.
     */
    public UndefinedNotificationContent() {
      notificationType = NotificationType.UNDEFINED;  
    }
}
