/*
 * Holds one person listed on a meeting, mapped from JSON keys; first_name lands in the property
 * called name.
 */
package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored. The full_name value is read as given and is not built from the first
 * and last name here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MeetingParticipant(
        @JsonProperty("id") val id: String = "",
        @JsonProperty("first_name") val name: String = "",
        @JsonProperty("last_name") val lastName: String = "",
        @JsonProperty("full_name") val fullName : String = "",
        @JsonProperty("company") val company : String = "",
        @JsonProperty("image_url") val imageUrl: String = "",
        @JsonProperty("position") val position: String = ""
)
