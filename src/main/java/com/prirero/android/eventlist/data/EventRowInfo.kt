/*
 * Models one row of an event list (an event, an invitation or a section header), identified only
 * by a key string. The constructors build that key, and equals and hashCode compare nothing else.
 * timeStatus classifies a row from the globally selected event, its stage and its dates.
 * resolveCategory turns that status, or the row's categoryId, into a section category drawn from
 * the two maps it is given.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import o.ServiceLocator
import o.PendingSelection
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.LinkedHashMap
import java.util.Locale

open class EventRowInfo : RowInfo {
    lateinit var type: EventRowInfo.Type
    private lateinit var key: String

    var itemId: String? = null
    var event: PrireRoEvent? = null
    var stage: StageStatus? = null

    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var timeZone: DateTimeZone? = null
    var categoryId: String? = null
    var invitation: Invitation? = null
    var title: String? = null
    var subtitle: String? = null
    var username: String? = null
    val status: EventTimeStatus get() = timeStatus()


    /**
     * For example, type EVENT with prefix "event" and keyStr "42" gives key "event:42", so two
     * rows built from the same prefix and keyStr are equal even if their other fields differ.
     */
    constructor(type: Type, prefix: String, keyStr: String) {
        this.type = type
        key = "$prefix:$keyStr"
    }

    /**
     * A header keeps the key exactly as given, and timeStatus passes it straight to
     * EventTimeStatus.fromString.
     */
    constructor(key: String) {
        this.key = key
        type = Type.HEADER
    }

    /**
     * Only key feeds the hash, so changing dates, title or event leaves a row's place in a hash
     * set unchanged.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is EventRowInfo)
            return false

        return key == other.key
    }

    enum class Type {
        EVENT, INVITATION, HEADER
    }

    enum class StageStatus constructor(private val value: String) {
        PRODUCTION("PRODUCTION"),
        TESTING("TESTING"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * Matching ignores case, so "testing" yields TESTING, while null or any unmatched text
             * yields UNKNOWN.
             */
            fun fromString(stage: String?): StageStatus {
                for (stageVal in StageStatus.values()) {
                    if ((stageVal.value.equals(stage, ignoreCase = true))) {
                        return stageVal
                    }
                }
                return UNKNOWN
            }
        }
    }

    /**
     * Checks run in priority order: header, selected event, testing stage, unknown dates, then the
     * date comparison. The first match wins.
     */
    fun timeStatus(): EventTimeStatus {
        if (type === Type.HEADER) {
            return EventTimeStatus.fromString(key)
        }
        // The selected event is matched by reference here, not by eid.
        if (event != null && ServiceLocator.miscUtils.isEventSelected && event === ServiceLocator.miscUtils.event) {
            return EventTimeStatus.SELECTED
        }
        if (stage?.equals(StageStatus.TESTING) == true) {
            return EventTimeStatus.TESTING
        }
        // Unknown dates are detected by identity with the shared UNKNOWN_DATE_TIME instance.
        if (startDate === PrireRoEvent.UNKNOWN_DATE_TIME || endDate === PrireRoEvent.UNKNOWN_DATE_TIME) {
            return EventTimeStatus.UNKNOWN
        }
        // Both dates must be non-null by this point, or !! throws. For example, a start of
        // yesterday and an end of tomorrow is neither past nor upcoming, so the result is CURRENT.
        return if (endDate!!.isBeforeNow) {
            EventTimeStatus.PAST
        } else if (startDate!!.isAfterNow) {
            EventTimeStatus.UPCOMING
        } else {
            EventTimeStatus.CURRENT
        }
    }

    fun resolveCategory(
        eventSectionResponseMap: LinkedHashMap<String, InvitationResponse.Category>,
        invitationSectionResponseMap: LinkedHashMap<String, PendingSelection<InvitationResponse.Category, EventRowInfo>>
    ): InvitationResponse.Category {
        if (ServiceLocator.miscUtils.isEventSelected) {
            val event = event
            if (event != null && event.eid == ServiceLocator.miscUtils.event.eid) {
                // Keys are lowercase status names, such as CURRENT giving "current". A missing key
                // throws through !!.
                return eventSectionResponseMap[timeStatus().name.lowercase(Locale.getDefault())]!!
            }
        }

        val lookupKey = categoryId
        if (lookupKey == null) {
            return eventSectionResponseMap[timeStatus().name.lowercase(Locale.getDefault())]!!
        }

        // A categoryId found in the invitation map wins. Otherwise the row falls back to its time
        // status section.
        return if (invitationSectionResponseMap[lookupKey] != null) {
            invitationSectionResponseMap[lookupKey]!!.first
        } else {
            eventSectionResponseMap[timeStatus().name.lowercase(Locale.getDefault())]!!
        }
    }

    companion object {

        private const val serialVersionUID = -4495443267116930104L
    }
}
