/*
 * Maps the notification type strings from push payloads to constants, and falls back to UNDEFINED
 * for input that matches nothing.
 */
package com.prirero.android.services.gcm;

import java.util.Objects;

public enum NotificationType {
    EVEN_REMOVAL("event_removal"),
    LIVE_APP_SCRIPT("live_app_script"),
    DISPLAY_NOTIFICATION("display_notification"),
    IN_APP_NOTIFICATION("in_app_notification"),
    UNDEFINED(null);

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    /**
     * Read value from string
     */
    public static NotificationType read(String value) {
        // Objects.equals lets a null value match UNDEFINED, whose stored value is null, and any
        // unmatched string also yields UNDEFINED, so read never returns null.
        for (NotificationType notificationType : NotificationType.values()) {
            if (Objects.equals(notificationType.value, value)) return notificationType;
        }
        return UNDEFINED;
    }
}
