/*
 * Badge model that Jackson fills from JSON using its @JsonProperty keys.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.DataSource

/**
 * Every property except badge has a default, so callers must always supply badge.
 */
data class Badge(
        @JsonProperty("ds") val dataSource: DataSource? = null,
        @JsonProperty("title") val title: String = "",
        @JsonProperty("icon") val icon: String = "",
        @JsonProperty("badge") val badge: Int,
        @JsonProperty("display_empty_badge") val displayEmptyBadge: Boolean = false
)
