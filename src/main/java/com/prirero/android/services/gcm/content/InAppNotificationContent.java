/*
 * Describes the data of an in_app_notification payload: a notification name and an open-ended map
 * of values, both filled by Jackson through annotated setters.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;

public class InAppNotificationContent extends NotificationContent<InAppNotificationContent.InAppNotificationData> {

    public static class InAppNotificationData extends NotificationContent.NotificationData {
        
        String notificationName;
        LinkedHashMap<String, Object> notificationData;

        public String getNotificationName() {
            return notificationName;
        }
        
        @JsonProperty("notification_name")
        public void setNotificationName(String notificationName) {
            this.notificationName = notificationName;
        }

        public LinkedHashMap<String, Object> getNotificationData() {
            return notificationData;
        }

        /**
         * As a LinkedHashMap, the map keeps the key order of the JSON data object. Its values are
         * whatever Jackson builds for untyped JSON: nested maps, lists, strings, numbers, booleans
         * or null.
         */
        @JsonProperty("data")
        public void setNotificationData(LinkedHashMap<String, Object> notificationData) {
            this.notificationData = notificationData;
        }
    }
}
