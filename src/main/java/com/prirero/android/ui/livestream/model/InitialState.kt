/*
 * Holds the starting livestream snapshot that Jackson reads from JSON, with the qna keys mapped to
 * question-named properties.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing, and absent keys leave these nullable fields
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(
    @JsonProperty("reactions") val reactions: Reactions?,
    @JsonProperty("viewers") val viewers: Viewers?,
    @JsonProperty("qna") val questions: List<Question>?,
    @JsonProperty("qnaSortedByUpvotes") val questionsSortedByUpvotes: List<Question>?,
    @JsonProperty("qnaUpvotedQuestions") val upvotedQuestionsIds: List<String>?,
    @JsonProperty("pollState") val poll: Poll?
)
