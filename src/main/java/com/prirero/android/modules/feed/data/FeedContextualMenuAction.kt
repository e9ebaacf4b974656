/*
 * Holds one contextual-menu entry bound by Jackson: a label, a path and a params map whose values
 * are untyped. Each of the three defaults to empty.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedContextualMenuAction(

        @JsonProperty("label")
        val label: String = "",

        @JsonProperty("params")
        val params: Map<String, Any> = HashMap(),

        @JsonProperty("path")
        val path: String = ""
)
