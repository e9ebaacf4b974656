/*
 * Holds a feed channel's preposition and name, bound by Jackson to the same JSON keys; both
 * default to empty strings.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedChannel(

        @JsonProperty("preposition")
        val preposition: String = "",

        @JsonProperty("name")
        val name: String = ""
)
