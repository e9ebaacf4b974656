/*
 * Holds one poll answer read from JSON, where votes defaults to 0 and the correct key fills
 * isCorrect, defaulting to false.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

data class PollAnswer(
    @JsonProperty("id") val id: String,
    @JsonProperty("text") val text: String,
    @JsonProperty("votes") val votes: Int = 0,
    @JsonProperty("correct") val isCorrect: Boolean = false
)
