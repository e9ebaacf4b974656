/*
 * Holds a poll's state as JSON-mapped fields, where both answer lists default to empty and
 * execution and results default to null.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

data class Poll(
    @JsonProperty("pollExecution") val pollExecution: PollExecution? = null,
    @JsonProperty("userAnswers") val userAnswers: List<String> = emptyList(),
    @JsonProperty("blockedUserAnswers") val blockedUserAnswers: List<String> = emptyList(),
    @JsonProperty("results") val results: Map<String, Int>? = null
)
