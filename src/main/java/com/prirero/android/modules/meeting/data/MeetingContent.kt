/*
 * Describes a meeting as block content parsed from JSON, with a plain integer duration and typed
 * participant records. Unlike MeetingData, meeting_location binds to Any?, so Jackson accepts an
 * object, a string or any other JSON value there.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockContent

/**
 * Unrecognised JSON keys are skipped instead of failing the parse. The status field stays writable
 * after parsing, and the private owner still counts in equals and toString.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingContent (
        @JsonProperty("duration") val duration : Int,
        @JsonProperty("inviter") val inviter: String = "",
        @JsonProperty("location") val location: String = "",
        @JsonProperty("meeting_location") val meetingLocation: Any? = null,
        @JsonProperty("notes") val notes: String = "",
        @JsonProperty("title") val title: String = "",
        @JsonProperty("status") var status: String = "", // optional
        @JsonProperty("start_time") val startTime: Long,
        @JsonProperty("end_time") val endTime: Long,
        @JsonProperty("participants") val participants: List<MeetingParticipant> = ArrayList(),
        @JsonProperty("timestamp") val timestamp: Int,
        @JsonProperty("owner") private val owner: String = ""
): BlockContent()
