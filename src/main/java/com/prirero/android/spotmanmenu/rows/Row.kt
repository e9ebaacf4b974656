/*
 * Sealed base for row kinds; each subclass overrides these properties and fixes type.
 */
package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.databind.JsonNode

sealed class Row(
    open val type: String,
    open val id: String,
    open val rowThemeOverride: JsonNode,
    open val target: List<String>? = null,
    open val availableOffline: Boolean
) {
    /**
     * The default ignores the argument and returns this; ItemRow overrides it with a copy.
     */
    open fun updateOfflineVisibility(available: Boolean): Row = this
}
