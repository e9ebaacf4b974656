package com.prirero.android.contentupdates

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Content change summary
 */
data class ContentChangeResponse(
    @JsonProperty("nav_spotman")
    val navSpotman: String? = null,
    @JsonProperty("session")
    val sessions: String? = null,
    @JsonProperty("i18n")
    val i18n: String? = null
)
