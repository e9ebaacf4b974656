package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This represents one execution of a poll.
 */
data class PollExecution(
    @JsonProperty("_id")
    val id: String,
    @JsonProperty("poll_id")
    val pollId: String,
    @JsonProperty("allow_multi_words")
    val allowMultiWords: Boolean,
    @JsonProperty("character_limit")
    val characterLimit: Int,
    @JsonProperty("parent_doc_id")
    val parentDocId: String,
    @JsonProperty("question")
    val question: String,
    @JsonProperty("answers")
    val answers: List<PollAnswer>,
    @JsonProperty("answer_limit")
    val answerLimit: Int = 1,
    @JsonProperty("recipients_count")
    val recipientsCount: Int,
    @Deprecated(level = DeprecationLevel.ERROR, message = "split into `show_results` and `voting_closed` flags")
    @JsonProperty("results_released")
    val resultsReleased: Boolean = false,
    @JsonProperty("show_results")
    val showResults: Boolean = false,
    @JsonProperty("show_results_live")
    val showResultsLive: Boolean = false,
    @JsonProperty("results")
    val results: Any? = null,
    @JsonProperty("voting_closed")
    val votingClosed: Boolean = false,
    @JsonProperty("poll_type")
    val type: Type = Type.MULTIPLE_CHOICE,
    @JsonProperty("word_cloud_results")
    val wordCloudResults: List<WordCloudEntry> = emptyList(),
    @JsonProperty("countdown_duration")
    val countdownDuration: Int? = null,
    @JsonProperty("voting_opened_timestamp")
    val votingOpenedTimestamp: Long? = null,
    @JsonProperty("targets")
    val targets: List<Any> = emptyList(),
    @JsonProperty("exceptions")
    val exceptions: List<Any> = emptyList(),
)
