/*
 * Describes the data of a display_notification payload: a message, two app script references, and
 * id, type and context strings. NotificationContent's subtype mapping selects this class, and its
 * generic data property binds to MessageData. Jackson fills MessageData through setters that carry
 * the JSON key names, so the field names need not match the keys.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

public class DisplayMessageContent extends NotificationContent<DisplayMessageContent.MessageData> {
    public static class MessageData extends NotificationContent.NotificationData {
        MessageInfo message;
        AppScriptInfo notificationJsInfo;
        AppScriptInfo handleMessageJsInfo;
        private String notificationId;
        private String executionId;
        private String docId;
        private String type;

        private String ctx;

        public AppScriptInfo getNotificationJsInfo() {
            return notificationJsInfo;
        }

        @JsonProperty("notification_app_script")
        void setNotificationJsInfo(AppScriptInfo notificationJsInfo) {
            this.notificationJsInfo = notificationJsInfo;
        }

        /**
         * The key notification_group_id is stored here and read back through getNotificationId.
         */
        @JsonProperty("notification_group_id")
        public void setNotificationId(String notificationId) {
            this.notificationId = notificationId;
        }

        public MessageInfo getMessage() {
            return message;
        }

        @JsonProperty("message")
        void setMessage(MessageInfo message) {
            this.message = message;
        }

        public AppScriptInfo getHandleMessageJsInfo() {
            return handleMessageJsInfo;
        }

        @JsonProperty("handle_message_app_script")
        void setHandleMessageJsInfo(AppScriptInfo handleMessageJsInfo) {
            this.handleMessageJsInfo = handleMessageJsInfo;
        }

        public String getNotificationId() {
            return notificationId;
        }

        /**
         * Lists only the message, the two scripts and the notification id; executionId, docId,
         * type and ctx are left out.
         */
        @Override public String toString() {
            return "MessageData{" +
                    "message=" + message +
                    ", notificationJsInfo=" + notificationJsInfo +
                    ", handleMessageJsInfo=" + handleMessageJsInfo +
                    ", notificationId='" + notificationId + '\'' +
                    '}';
        }

        public String getExecutionId() {
            return executionId;
        }

        @JsonProperty("execution_id")
        public void setExecutionId(String executionId) {
            this.executionId = executionId;
        }

        public String getDocId() {
            return docId;
        }

        @JsonProperty("doc_id")
        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getType() {
            return type;
        }

        @JsonProperty("type")
        public void setType(String type) {
            this.type = type;
        }

        /**
         * The annotation sits on the getter, but setCtx shares the property name ctx, so Jackson
         * also uses it when reading the ctx key.
         */
        @JsonProperty("ctx")
        public String getCtx() {
            return ctx;
        }

        public void setCtx(String ctx) {
            this.ctx = ctx;
        }
    }
}
