/*
 * Carries meeting fields read from JSON. Here the duration is a nested DurationMeeting object,
 * participants stay untyped key-value maps, and externals is a list of strings.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra keys are ignored. The start_time and timestamp fields have no default values, and duration
 * must be an object that holds a duration number.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingData (
        @JsonProperty("_id") val meetingId: String = "",
        @JsonProperty("duration") val duration : DurationMeeting,
        @JsonProperty("location") val location: String = "",
        @JsonProperty("meeting_location") val meetingLocation : String? = "", // optional
        @JsonProperty("notes") val notes: String = "",
        @JsonProperty("title") val title: String = "",
        @JsonProperty("start_time") val startTime : Long,
        @JsonProperty("participants") val participants: List<Map<String, Any>> = ArrayList(),// optional
        @JsonProperty("externals") val externals: List<String> = ArrayList(),// optional
        @JsonProperty("timestamp") val timestamp: Int // mandatory
)
