/*
 * Holds a feed contextual menu bound from snake_case JSON keys by Jackson: its list of actions, an
 * icon URL and a dismiss label. The list defaults to empty and both strings default to empty
 * strings.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedContextualMenu(

        @JsonProperty("actions")
        val actions: List<FeedContextualMenuAction> = emptyList<FeedContextualMenuAction>(),

        @JsonProperty("icon_url")
        val iconUrl: String = "",

        @JsonProperty("dismiss_label")
        val dismissLabel: String = "")
