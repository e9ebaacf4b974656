/*
 * Event metadata read from JSON, with its language list, time zone, parent event, category and
 * test flag. Field auto-detection is turned off, so only the annotated accessors and fields map to
 * JSON. The time zone is kept as a Joda DateTimeZone and moves through JSON as its ID string.
 */
package com.prirero.android.models

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.api.PrireRoDocument
import java.util.LinkedList
import java.util.Locale
import org.joda.time.DateTimeZone

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
class EventDocument : PrireRoDocument() {
    protected var allowedLanguages: LinkedList<String>? = null
    var eventTimeZone: DateTimeZone? = null
        @JsonIgnore get
        protected set

    /**
     * Never returns null: a missing language list comes out as an empty list.
     */
    @JsonProperty(value = "languages")
    fun getAllowedLanguages(): List<String> = allowedLanguages ?: listOf()

    /**
     * Writes the zone's ID string, or null when no zone is set.
     */
    @JsonProperty("timezone")
    fun getEventTimeZonePersistent() = if (eventTimeZone != null) eventTimeZone!!.id else null

    /**
     * A null or empty ID leaves any earlier zone unchanged. An unknown ID makes Joda's forID throw
     * IllegalArgumentException.
     */
    fun setEventTimeZonePersistent(timeZoneId: String?) {
        if (timeZoneId != null && !TextUtils.isEmpty(timeZoneId)) {
            eventTimeZone = DateTimeZone.forID(timeZoneId)
        }
    }

    @get:JsonProperty(value = "parent_event")
    var parentEvent: String? = null
        private set

    @get:JsonProperty(value = "category_id")
    var categoryId: String? = null
        private set

    private var allowedLocales: List<Locale>? = null

    @JvmField
    @JsonProperty("test_event")
    var isTestEvent: Boolean = false

    override fun toString(): String {
        return "EventDocument{" +
                ", allowedLanguages=" + allowedLanguages +
                ", allowedLocales=" + allowedLocales +
                ", eventTimeZone=" + eventTimeZone +
                ", parentEvent='" + parentEvent + '\''.toString() +
                ", categoryId='" + categoryId + '\''.toString() +
                ", isTestEvent=" + isTestEvent +
                '}'.toString()
    }

}
