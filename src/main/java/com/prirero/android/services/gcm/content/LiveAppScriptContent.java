/*
 * Describes the data of a live_app_script payload: an app script reference from the app_script key
 * and a message from the message key, which is stored as nonActiveEventMessage.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

public class LiveAppScriptContent extends NotificationContent<LiveAppScriptContent.LiveAppScriptsData> {

    public static class LiveAppScriptsData extends NotificationContent.NotificationData {

        MessageInfo nonActiveEventMessage;
        AppScriptInfo appScriptInfo;

        /**
         * Returns null when the payload has no app_script key; getNonActiveEventMessage does the
         * same for message.
         */
        public AppScriptInfo getAppScriptInfo() {
            return appScriptInfo;
        }

        @JsonProperty("app_script")
        public void setAppScriptInfo(AppScriptInfo appScriptInfo) {
            this.appScriptInfo = appScriptInfo;
        }

        public MessageInfo getNonActiveEventMessage() {
            return nonActiveEventMessage;
        }

        /**
         * The setter is package-private, but the explicit annotation still makes Jackson route the
         * message key here.
         */
        @JsonProperty("message")
        void setNonActiveEventMessage(MessageInfo nonActiveEventMessage) {
            this.nonActiveEventMessage = nonActiveEventMessage;
        }

        @Override public String toString() {
            return "LiveAppScriptsData{" +
                    "nonActiveEventMessage=" + nonActiveEventMessage +
                    ", appScriptInfo=" + appScriptInfo +
                    '}';
        }
    }
}
