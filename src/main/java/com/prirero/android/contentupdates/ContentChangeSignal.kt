package com.prirero.android.contentupdates

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model for a content change signal payload
 */
data class ContentChangeSignal(
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("uuid")
    val uuid: String? = null,
    @JsonProperty("id")
    val id: String? = null
)
