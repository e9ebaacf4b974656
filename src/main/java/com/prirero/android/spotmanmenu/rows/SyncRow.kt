/*
 * Sync row whose title, image URL and last update date are kept as raw strings from JSON. Its type
 * is fixed to "sync", it is always available offline, and updateOfflineVisibility returns it
 * unchanged.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class SyncRow(
    val title: String,
    @JsonProperty("img_url") val imgUrl: String,
    @JsonProperty("last_update_date") val lastUpdateDate: String,
    override val id: String,
    @JsonProperty("row_theme_override") override val rowThemeOverride: JsonNode
) : Row(
    type = "sync",
    id = id,
    rowThemeOverride = rowThemeOverride,
    availableOffline = true
)
