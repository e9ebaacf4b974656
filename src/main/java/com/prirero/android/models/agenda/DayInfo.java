/*
 * Describes one calendar day as read from JSON: its timestamp, day number, weekday and month
 * labels, whether it is enabled, a paging map and a text for accessibility services.
 */
package com.prirero.android.models.agenda;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

public class DayInfo implements Serializable {
    @JsonProperty("timestamp") private long timestamp;
    @JsonProperty("date") private int date;
    @JsonProperty("day_of_week") private String dayOfWeek;
    @JsonProperty("month") private String month;
    /**
     * Starts true, so a day whose JSON lacks enabled counts as enabled.
     */
    @JsonProperty("enabled") private boolean enabled = true;
    /**
     * Kept as the raw map from page and returned as the same object.
     */
    @JsonProperty("page") private HashMap<String,Object> paginationInfo;
    @JsonProperty("accessibility_label") private String accessibilityText;

    private static final long serialVersionUID = 8008118295198765335L;

    public long getTimestamp() {
        return timestamp;
    }

    public int getDate() {
        return date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getMonth() {
        return month;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public HashMap<String, Object> getPaginationInfo() {
        return paginationInfo;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }
}
