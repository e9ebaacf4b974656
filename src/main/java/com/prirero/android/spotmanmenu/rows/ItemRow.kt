/*
 * Item row read from snake_case JSON keys, with type fixed to "item". Badge, subtitle and target
 * are optional. Offline availability defaults to false, and updateOfflineVisibility can change it.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class ItemRow(val title: String,
                   val badge: String? = null,
                   val subtitle: String? = null,
                   @JsonProperty("img_url") val imgUrl: String,
                   override val id: String,
                   override val target: List<String>?,
                   @JsonProperty("row_theme_override") override val rowThemeOverride: JsonNode,
                   @JsonProperty("available_offline") override val availableOffline: Boolean = false
) : Row(
    type = "item",
    id = id,
    rowThemeOverride = rowThemeOverride,
    target = target,
    availableOffline = availableOffline
) {
    /**
     * Returns a copy with only the flag replaced, so callers must keep the returned row; the
     * receiver stays unchanged.
     */
    override fun updateOfflineVisibility(available: Boolean): Row = copy(availableOffline = available)
}
