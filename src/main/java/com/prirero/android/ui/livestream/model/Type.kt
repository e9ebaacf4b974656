package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

/** The kind of a poll execution, as its poll_type names it. */
enum class Type {
    @JsonProperty("multiple_choice") MULTIPLE_CHOICE,
    @JsonProperty("word_cloud") WORD_CLOUD
}

/** Votes an execution has received: the sum of its result counts, or of its answers' votes when it has no results. */
fun totalVotes(execution: PollExecution?): Int =
    (execution?.results as? Map<*, *>)?.values?.sumOf { (it as? Number)?.toInt() ?: 0 }
        ?: execution?.answers?.sumOf { it.votes } ?: 0
