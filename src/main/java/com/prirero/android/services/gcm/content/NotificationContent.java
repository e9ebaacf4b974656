/*
 * Serves as the base for push payloads that Jackson deserializes polymorphically. The
 * notification_type property picks the subclass, and a missing or unknown value falls back to
 * UndefinedNotificationContent. Because visible is true, the same property also reaches
 * setNotificationTypePersistent, so the stored NotificationType matches the chosen subclass. The
 * generic data field binds to each subclass's own NotificationData type, and the event and person
 * ids come from TargetEventInfo.
 */
package com.prirero.android.services.gcm.content;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.TargetEventInfo;
import com.prirero.android.services.gcm.NotificationType;

@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.NONE,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonTypeInfo(
        include = JsonTypeInfo.As.PROPERTY,
        use = JsonTypeInfo.Id.NAME,
        defaultImpl = UndefinedNotificationContent.class,
        property = NotificationContent.NOTIFICATION_TYPE_PROPERTY_NAME,
        visible = true
)
@JsonSubTypes({
        // Each name matches a NotificationType string; for example, "live_app_script" selects
        // LiveAppScriptContent, and read turns the same string into LIVE_APP_SCRIPT.
        @JsonSubTypes.Type(value = EventRemovalContent.class, name = "event_removal"),
        @JsonSubTypes.Type(value = LiveAppScriptContent.class, name = "live_app_script"),
        @JsonSubTypes.Type(value = DisplayMessageContent.class, name = "display_notification"),
        @JsonSubTypes.Type(value = InAppNotificationContent.class, name = "in_app_notification")
})
public class NotificationContent<D extends NotificationContent.NotificationData> extends TargetEventInfo {

    public static final String NOTIFICATION_TYPE_PROPERTY_NAME = "notification_type";

    //Do not remove this field, it's used in deserialization by Jackson.
    NotificationType notificationType;
    D data;

    // Kept out of the JSON mapping, so the type enters only through the string setter below.
    @JsonIgnore
    public NotificationType getNotificationType() {
        return notificationType;
    }

    // Receives the raw notification_type string after subtype selection; read turns an
    // unrecognized string into UNDEFINED instead of throwing.
    @JsonProperty(NOTIFICATION_TYPE_PROPERTY_NAME)
    void setNotificationTypePersistent(String value) {
        notificationType = NotificationType.read(value);
    }

    public D getData() {
        return data;
    }

    // D resolves to the subclass's data type, for example EventRemovalData for
    // EventRemovalContent, so Jackson builds that class from the data object.
    @JsonProperty("data")
    void setData(D data) {
        this.data = data;
    }

    @Override public String toString() {
        return "NotificationContent{" +
                "notificationType=" + notificationType +
                ", data=" + data +
                ", eventId=" + getEventId() +
                ", personId=" + getPersonId() +
                '}';
    }

    // Empty base for the payload data classes; with the raw type used in
    // UndefinedNotificationContent, data resolves to this class, which declares no properties.
    public static class NotificationData {
        @Override public String toString() {
            return "NotificationData{}";
        }
    }
}
