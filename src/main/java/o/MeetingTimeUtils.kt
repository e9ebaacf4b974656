package o

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object MeetingTimeUtils {

    /**
     * The earliest time a meeting can start: the later of [fromMillis] and [minStartMillis],
     * rounded up to the next whole [intervalMillis] counted from midnight in [zone]. With
     * [dayOnly] the start of that day in [zone] is returned instead.
     */
    @JvmStatic
    fun minSelectableTime(
        fromMillis: Long,
        minStartMillis: Long,
        intervalMillis: Long,
        dayOnly: Boolean,
        zone: DateTimeZone
    ): Long {
        val earliest = DateTime(maxOf(fromMillis, minStartMillis), zone)
        val dayStart = earliest.withTimeAtStartOfDay().millis
        if (dayOnly) return dayStart
        val sinceMidnight = earliest.millis - dayStart
        return dayStart + (sinceMidnight + intervalMillis - 1) / intervalMillis * intervalMillis
    }
}
