/*
 * Carries two AppScriptButton lists that Jackson binds from JSON, and each list defaults to empty.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptButton

/**
 * footerActions binds to the footer_left key.
 */
data class FeedToolbarActions(
        @JsonProperty("footer_block") val footerBlock: List<AppScriptButton> = emptyList(),
        @JsonProperty("footer_left") val footerActions: List<AppScriptButton> = emptyList()
)
