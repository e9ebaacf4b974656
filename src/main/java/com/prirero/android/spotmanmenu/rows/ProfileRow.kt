package com.prirero.android.spotmanmenu.rows

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * The user's row at the top of the menu; tapping it runs its event links. Always available offline.
 */
data class ProfileRow(
    val title: String,
    val subtitle: String,
    val subtitleKey: String,
    val userPhotoPath: String,
    val forceInitials: Boolean,
    val banner: String,
    val key: String,
    val eventLinks: List<String?>,
    val themeOverride: JsonNode?,
) : Row(
    type = "profile",
    id = key,
    rowThemeOverride = themeOverride ?: MissingNode.getInstance(),
    target = eventLinks.filterNotNull(),
    availableOffline = true
)
