package o

/** What the user set for an event's lock, kept as JSON in the event lock's secure preferences (EventLockManager). */
data class EventLockUserData(
    var lockPassword: String = "",
    var useFingerprint: Boolean = false
)
