/*
 * Maps raw type strings to enum values by scanning values() in order. Any string that matches no
 * type, including an unknown one, yields UNKNOWN.
 */
package com.prirero.android.utils.websockets.model

enum class SignalEventType(val type: String) {
    RECONNECTED(RECONNECTED_SIGNAL_EVENT_TYPE),
    UNKNOWN("");

    companion object {
        fun fromString(type: String): SignalEventType {
            values().forEach { signalEventType  ->
                if (signalEventType.type == type) {
                    return signalEventType
                }
            }

            return UNKNOWN
        }
    }
}
