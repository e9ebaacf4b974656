package o

import com.opentok.android.Subscriber

/** One tile of the call's grid: a participant's id and name, with the subscriber to their stream (none for oneself). */
data class ParticipantTile(
    val userId: String,
    val fullName: String,
    val subscriber: Subscriber? = null,
    val position: Int = 0
)
