/*
 * Describes the navigation document for a meeting screen on top of SearchOnDemandNavDoc. Jackson
 * fills in the participant, start-time and duration sub-documents, the meeting data, and the send
 * and delete actions. AvailabilityNavDoc is a NavDoc variant that adds a flag for editing the
 * start date.
 */
package com.prirero.android.modules.meeting.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.SearchOnDemandNavDoc;

import java.io.Serializable;

public class MeetingNavDoc extends SearchOnDemandNavDoc {

    private static final long serialVersionUID = 8853620265682439211L;

    @JsonProperty("actions")
    private MeetingActions actions;

    @JsonProperty("participants_list")
    private NavDoc participants;

    /**
     * Starts as an empty string rather than null, and only the JSON id key replaces it. No getter
     * is shown.
     */
    @JsonProperty("id")
    private String documentId = "";

    @JsonProperty("start_time")
    private NavDoc startTime;

    @JsonProperty("durations_list")
    private NavDoc durationsList;

    @JsonProperty("meeting_data")
    private MeetingData meetingData;

    public NavDoc getParticipants() {
        return participants;
    }

    public NavDoc getStartTime() {
        return startTime;
    }

    public NavDoc getDurationsList() {
        return durationsList;
    }


    public MeetingActions getActions() {
        return actions;
    }

    public MeetingData getMeetingData() {
        return meetingData;
    }

    public static class MeetingActions implements Serializable {
        private static final long serialVersionUID = 989803400879928978L;

        /**
         * Starts with a new AppScriptInfo, so it is non-null when send_button is absent, while
         * deleteButton stays null in that case.
         */
        @JsonProperty("send_button")
        private AppScriptInfo actionButton = new AppScriptInfo();

        @JsonProperty("delete_button")
        private AppScriptInfo deleteButton;

        public AppScriptInfo getActionButton() {
            return actionButton;
        }

        public AppScriptInfo getDeleteButton() {
            return deleteButton;
        }
    }

    /**
     * Id.NONE means no type identifier is written or expected for this class, even where NavDoc
     * sets up type handling.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    public static class AvailabilityNavDoc extends NavDoc {
        @JsonProperty("edit_startdate_enabled")
        private Boolean editStartDateEnabled;

        public boolean isStartDateEnabled() {
            // A missing or null edit_startdate_enabled key counts as disabled. The null check
            // avoids unboxing a null Boolean.
            return (editStartDateEnabled == null) ? false : editStartDateEnabled;
        }

    }
}
