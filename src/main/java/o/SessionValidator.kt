package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Checks the current event's session with its node and renews it (SessionRenewer). */
internal interface SessionValidator {
    suspend fun isSessionValid(): Boolean

    suspend fun renewSession(event: PrireRoEvent, onRenewalFailed: (() -> Unit)?)
}
