package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Who is watching a live stream: the count, the length of the full list and the listed participants.
 */
data class Viewers(
    @JsonProperty("count") val count: Int? = null,
    @JsonProperty("length") val length: Int? = null,
    @JsonProperty("participants") val participants: List<Participant> = emptyList()
)
