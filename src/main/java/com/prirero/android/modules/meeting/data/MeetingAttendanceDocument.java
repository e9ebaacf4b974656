/*
 * Represents a stored attendance record for a meeting, built on PrireRoDocument, whose JSON keys
 * come from the field annotations. Attendance, meeting ID, owner, tenants and timestamp have
 * setters. The replication and type markers only carry fixed defaults. Every accessor is marked
 * @JsonIgnore, so the annotated fields alone define the JSON names such as meeting_id and
 * fp_owner.
 */
package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.util.List;

public class MeetingAttendanceDocument extends PrireRoDocument {

    private static final long serialVersionUID = -5764686531317162303L;

    @JsonProperty("attendance")
    String attendance;

    @JsonProperty("meeting_id")
    String meetingId;

    @JsonProperty("fp_owner")
    String owner;

    /**
     * Neither this value nor fpType has an accessor, so each instance keeps these defaults unless
     * deserialized JSON supplies other values.
     */
    @JsonProperty("fp_repl")
    String fp_repl = "safe";

    /**
     * Null until set or deserialized. The setter stores the caller's list reference as given.
     */
    @JsonProperty("fp_tenants")
    List<String> tenants;

    @JsonProperty("fp_type")
    String fpType = "meeting_attendance";

    /**
     * Held as an int, so it is 0 when never set and cannot hold values beyond the int range.
     */
    @JsonProperty("timestamp")
    int timestamp;

    @JsonIgnore
    public String getAttendance() {
        return attendance;
    }

    @JsonIgnore
    public void setAttendance(final String attendance) {
        this.attendance = attendance;
    }

    @JsonIgnore
    public String getMeetingId() {
        return meetingId;
    }

    @JsonIgnore
    public void setMeetingId(final String meetingId) {
        this.meetingId = meetingId;
    }

    @JsonIgnore
    public String getOwner() {
        return owner;
    }

    @JsonIgnore
    public void setOwner(final String owner) {
        this.owner = owner;
    }

    @JsonIgnore
    public List<String> getTenants() {
        return tenants;
    }

    @JsonIgnore
    public void setTenants(final List<String> tenants) {
        this.tenants = tenants;
    }

    @JsonIgnore
    public int getTimestamp() {
        return timestamp;
    }

    @JsonIgnore
    public void setTimestamp(final int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Prints every field, including the fixed fp_repl and fp_type values that have no getters.
     */
    @Override
    public String toString() {
        // Includes id and revision inherited from PrireRoDocument.
        return "MeetingAttendanceDocument{" +
                "attendance='" + attendance + '\'' +
                ", meetingId='" + meetingId + '\'' +
                ", owner='" + owner + '\'' +
                ", fp_repl='" + fp_repl + '\'' +
                ", tenants=" + tenants +
                ", fpType='" + fpType + '\'' +
                ", timestamp=" + timestamp +
                ", id='" + id + '\'' +
                ", revision='" + revision + '\'' +
                '}';
    }

}
