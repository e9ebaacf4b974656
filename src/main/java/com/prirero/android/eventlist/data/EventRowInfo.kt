package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import common.ActiveEventHolder
import o.PendingSelection
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Identity is the key alone: two rows with the same key are equal and hash alike even if event,
 * times or invitation differ.
 */
open class EventRowInfo : RowInfo {
    lateinit var type: EventRowInfo.Type
    private lateinit var key: String

    var itemId: String? = null
    var event: PrireRoEvent? = null
    var stageStatus: StageStatus? = null

    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var timeZone: DateTimeZone? = null
    var lookupKey: String? = null
    var invitation: Invitation? = null
    var label: String? = null
    var detail: String? = null


    constructor(type: Type, prefix: String, keyStr: String) {
        this.type = type
        // The prefix keeps keys from different sources apart, e.g. prefix "inv" and id "42" give
        // "inv:42".
        key = "$prefix:$keyStr"
    }

    /**
     * A header's key doubles as its time-status name, which timeStatus passes to
     * EventTimeStatus.fromName.
     */
    constructor(key: String) {
        this.key = key
        type = Type.HEADER
    }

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
            fun fromValue(stage: String?): StageStatus {
                for (stageVal in StageStatus.values()) {
                    // Matching ignores case, so "testing" maps to TESTING; null or unmatched text
                    // falls through to UNKNOWN.
                    if ((stageVal.value.equals(stage, ignoreCase = true))) {
                        return stageVal
                    }
                }
                return UNKNOWN
            }
        }
    }

    fun timeStatus(): EventTimeStatus {
        if (type === Type.HEADER) {
            return EventTimeStatus.fromName(key)
        }
        // The active event is checked first, so it shows as SELECTED even when it is testing or
        // has unknown dates.
        if (event != null && ActiveEventHolder.current().hasCurrentEvent() && event === ActiveEventHolder.current().currentEvent) {
            return EventTimeStatus.SELECTED
        }
        if (stageStatus?.equals(StageStatus.TESTING) == true) {
            return EventTimeStatus.TESTING
        }
        // Reference comparison against the shared unknown-date instance; the !! below assumes both
        // times are set otherwise.
        if (startTime === PrireRoEvent.getUNKNOWN_DATE_TIME() || endTime === PrireRoEvent.getUNKNOWN_DATE_TIME()) {
            return EventTimeStatus.UNKNOWN
        }
        return if (endTime!!.isBeforeNow) {
            EventTimeStatus.PAST
        } else if (startTime!!.isAfterNow) {
            EventTimeStatus.UPCOMING
        } else {
            EventTimeStatus.CURRENT
        }
    }

    fun responseCategory(
        eventSectionResponseMap: LinkedHashMap<String, InvitationResponse.Category>,
        invitationSectionResponseMap: LinkedHashMap<String, PendingSelection<InvitationResponse.Category, EventRowInfo>>
    ): InvitationResponse.Category? {
        if (ActiveEventHolder.current().hasCurrentEvent()) {
            val event = event
            if (event != null && event.eid == ActiveEventHolder.current().currentEvent.eid) {
                // The response map is keyed by the lower-cased status name, e.g. PAST becomes
                // "past".
                return eventSectionResponseMap[timeStatus().name.lowercase(Locale.getDefault())]
            }
        }

        val lookupKey = lookupKey
        if (lookupKey == null) {
            return eventSectionResponseMap[timeStatus().name.lowercase(Locale.getDefault())]
        }

        // A pending invitation selection for this key takes precedence over the time-based
        // category.
        return if (invitationSectionResponseMap[lookupKey] != null) {
            invitationSectionResponseMap[lookupKey]!!.first
        } else {
            eventSectionResponseMap[timeStatus().name.lowercase(Locale.getDefault())]
        }
    }

    companion object {

        private const val serialVersionUID = -4495443267116930104L
    }
}
