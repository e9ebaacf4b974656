/*
 * Header row read from JSON with its type fixed to "header". It is always available offline, and
 * the base updateOfflineVisibility leaves it unchanged.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class HeaderRow(
    val title: String,
    override val id: String,
    @JsonProperty("row_theme_override") override val rowThemeOverride: JsonNode
) : Row(
    type = "header",
    id = id,
    rowThemeOverride = rowThemeOverride,
    availableOffline = true
)
