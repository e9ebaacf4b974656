/*
 * Models a tab bar item row read from JSON by Jackson, where snake_case keys map onto fields and
 * id, theme override and offline flag pass up to Row with the fixed type tab_bar_item.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

data class TabBarItemRow(
    val title: String,
    val badge: String? = null,
    @JsonProperty("img_url") val imgUrl: String,
    val tabBarTarget: List<Map<String, Any>>?,

    override val id: String,
    @JsonProperty("row_theme_override") override val rowThemeOverride: JsonNode,
    @JsonProperty("available_offline") override val availableOffline: Boolean = false
) : Row(
    type = "tab_bar_item",
    id = id,
    rowThemeOverride = rowThemeOverride,
    availableOffline = availableOffline
) {

    /**
     * Returns a new copy with only availableOffline changed, so this instance stays as it was and
     * Row receives the new flag.
     */
    override fun updateOfflineVisibility(available: Boolean): Row {
        return this.copy(availableOffline = available)
    }
}
