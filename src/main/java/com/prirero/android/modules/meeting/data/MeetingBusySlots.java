/*
 * Holds a busy-slot query result as a PrireRoDocument: the people involved, a start and end time,
 * and a list of busy slots read from JSON. Each BusySlot carries its own start and end, a count of
 * available persons and its invitees. Its SlotType is never read from JSON and defaults to Other
 * until a caller sets it. SlotType.fromString maps lower-case strings to enum constants.
 */
package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.io.Serializable;
import java.util.List;

public class MeetingBusySlots extends PrireRoDocument {

    private static final long serialVersionUID = 182664829680415425L;

    @JsonProperty("busy_slots")
    List<BusySlot> busy_slots;

    @JsonProperty("persons")
    List<String> persons;

    @JsonProperty("start_time")
    int start_time;

    @JsonProperty("end_time")
    int end_time;


    /**
     * There is no setter, so the slot list comes only from the busy_slots JSON key and is null
     * when that key is absent.
     */
    public List<BusySlot> getBusySlots() {
        return busy_slots;
    }

    public int getEndTime() {
        return end_time;
    }

    public void setEndTime(int end_time) {
        this.end_time = end_time;
    }

    /**
     * Exposes the JSON key persons under the name people.
     */
    public List<String> getPeople() {
        return persons;
    }

    public void setPeople(List<String> persons) {
        this.persons = persons;
    }

    public int getStartTime() {
        return start_time;
    }

    public void setStartTime(int start_time) {
        this.start_time = start_time;
    }

    public static class BusySlot implements Serializable {

        private static final long serialVersionUID = -5521799715590710004L;

        @JsonProperty("start_time")
        protected int start_time;
        @JsonProperty("end_time")
        protected int end_time;
        @JsonProperty("persons_available")
        protected int persons_available;
        @JsonProperty("invitees")
        protected List<String> invitees;

        /**
         * Ignored by Jackson, so a deserialized slot is always Other until setSlotType changes it.
         */
        @JsonIgnore
        protected SlotType type = SlotType.Other;


        public BusySlot() {}

        /**
         * For example, start 600 and end 660 give 60, in the same units as the times. An end
         * before the start yields a negative duration.
         */
        public int getDuration() {
            return end_time - start_time;
        }

        public int getEndTime() {
            return end_time;
        }

        public void setEndTime(int end_time) {
            this.end_time = end_time;
        }

        public int getNumPersonsAvailable() {
            return persons_available;
        }

        public void setNumPersonsAvailable(int persons_available) {
            this.persons_available = persons_available;
        }

        public SlotType getSlotType() {
            return this.type;
        }

        public void setSlotType(SlotType type) {
            this.type = type;
        }

        public int getStartTime() {
            return start_time;
        }

        public void setStartTime(int start_time) {
            this.start_time = start_time;
        }

        /**
         * Invitees can be set here and come from JSON, but the shown code reads them only in
         * toString.
         */
        public void setInvitees(List<String> invitees) {
            this.invitees = invitees;
        }

        @Override
        public String toString() {
            return "BusySlot{" +
                    "end_time=" + end_time +
                    ", invitees=" + invitees +
                    ", persons_available=" + persons_available +
                    ", start_time=" + start_time +
                    ", type=" + type +
                    '}';
        }
    }

    public enum SlotType {
        PersonalMeeting("personalmeeting"),
        Hidden("hidden"),
        Other("other");

        String mType;

        SlotType(String string) {
            mType = string;
        }

        /**
         * Matching is exact and case-sensitive, so "hidden" returns Hidden while "Hidden" or any
         * unknown string returns null. A null input also returns null.
         */
        public static SlotType fromString(String string) {
            if (string == null) return null;
            for (SlotType type : values()) {
                if (type.mType.equals(string)) return type;
            }
            return null;
        }
    }
}
