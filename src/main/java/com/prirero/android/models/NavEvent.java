/*
 * Models one navigation event read from JSON as a raw event name and a target. Only the annotated
 * fields are bound, since getter and setter detection is off. The raw name is stored as a string
 * and turned into a NavEventType on each getType call, so names that match no constant are still
 * written back unchanged.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class NavEvent implements Serializable {

    private static final long serialVersionUID = -6640642579511973754L;

    public enum NavEventType {
        Scan("scan"),
        Tap("tap"),
        LastPageTap("last_page_tap"),
        PhotoTaken("photo_taken"),
        PhotoEdited("photo_edited"),
        Success("success"),
        Fail("fail"),
        CLOSE("close"),
        REFRESH("refresh"),
        Unknown("");

        private final String event;

        NavEventType(String event) {

            this.event = event;
        }

        /**
         * Matches the input case-insensitively against each constant's wire name. Null or
         * unmatched input gives Unknown; for example, "PHOTO_TAKEN" maps to PhotoTaken while
         * "photo-taken" gives Unknown.
         */
        public static NavEventType fromString(String event) {
            if (event != null) {
                for (NavEventType type : NavEventType.values()) {
                    if (event.equalsIgnoreCase(type.event)) {
                        return type;
                    }
                }
            }
            return NavEventType.Unknown;
        }
    }

    @JsonProperty("event")
    String event;

    @JsonProperty("target")
    String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public NavEventType getType() {
        return NavEventType.fromString(event);
    }

    @Override
    public String toString() {
        return "NavEvent{" +
                "event='" + event + '\'' +
                ", target='" + target + '\'' +
                '}';
    }
}
