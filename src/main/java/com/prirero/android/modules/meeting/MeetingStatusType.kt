package com.prirero.android.modules.meeting

/**
 * A participant's answer to a meeting invitation, as the meeting's "status" names it.
 */
enum class MeetingStatusType(private val key: String) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown");

    companion object {
        @JvmStatic
        fun keyOf(type: MeetingStatusType): String = type.key
    }
}
