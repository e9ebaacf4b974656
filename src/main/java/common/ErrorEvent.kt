package common

/** An error the screen shows: its code and the translation key of its message. */
data class ErrorEvent(val code: Int, val messageKey: String)
