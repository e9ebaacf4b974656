/*
 * Describes the data of an event_removal payload, which holds only a message read from the message
 * key.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EventRemovalContent extends NotificationContent<EventRemovalContent.EventRemovalData> {

    public static class EventRemovalData extends  NotificationContent.NotificationData {
        MessageInfo postRemovalMessage;

        public MessageInfo getPostRemovalMessage() {
            return postRemovalMessage;
        }

        /**
         * The setter is package-private, but the explicit annotation still makes Jackson bind the
         * message key here.
         */
        @JsonProperty("message")
        void setPostRemovalMessage(MessageInfo postRemovalMessage) {
            this.postRemovalMessage = postRemovalMessage;
        }

        @Override public String toString() {
            return "EventRemovalData{" +
                    "postRemovalMessage=" + postRemovalMessage +
                    '}';
        }
    }
}
