package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import kotlin.random.Random

/**
 * An event posted as JSON to the event's analytics node: its name and the document it is about.
 */
open class PrireRoAnalyticsEvent(
        @JsonProperty("name")
        val name: String,
        @JsonProperty("document_id")
        val docId: String?,
        @JsonProperty("document_type")
        val docType: String?,
        @JsonIgnore
        val doNotTrack: Boolean = false
) : Event(name) {

    /**
     * Delay in milliseconds before the event is posted, up to one second.
     */
    @JsonIgnore
    val jitter: Long = Random.nextLong(1000L)
}
