package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The event's session data as the node sends it; PrireRoEvent.setSessionData copies it into the
 * event. Every property has a default so Jackson can build it from JSON lacking any field.
 */
data class Session(
    @JsonProperty("parent_event")
    val parentEvent: String = "",
    @JsonProperty("category_id")
    val categoryId: String = "",
    val description: Map<String, Any> = mapOf(),
    @JsonProperty("timezone")
    val eventTimeZonePersistent: String? = null,
    val languages: List<String> = listOf(),
    @JsonProperty("is_test_event")
    val isTestEvent: Boolean = false
)
