/*
 * Holds the days of a calendar strip and which of them is selected, both read from JSON.
 */
package com.prirero.android.models.agenda;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CalendarInfo implements Serializable {
    @JsonProperty("days") private List<DayInfo> days;
    /**
     * Index into days; setSelectedDay moves it without any range check.
     */
    @JsonProperty("selected_day_index") private int selectedDay;

    private final long serialVersionUID = -2170373960965294959L;

    public List<DayInfo> getDays() {
        return days;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }
}
