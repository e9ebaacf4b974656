package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A Q&A question of a live stream. participant and pid are null for anonymous questions.
 */
data class Question(
    @JsonProperty("id") val id: String,
    @JsonProperty("pid") val pid: String? = null,
    @JsonProperty("participant") val participant: String? = null,
    @JsonProperty("question") val question: String? = null,
    @JsonProperty("upvotes") val upvotes: Int = 0,
    @JsonProperty("status") val status: Status? = null
) {
    enum class Status {
        highlighted;

        companion object {
            // Statuses the app does not act on read as null.
            @JvmStatic
            @JsonCreator
            fun of(value: String?): Status? = entries.find { it.name == value }
        }
    }
}
