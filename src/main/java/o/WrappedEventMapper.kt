/*
 * Event sink plus nested contracts for receiving an account and reporting its revoke outcome, with
 * a nullable error code.
 */
package o

import com.prirero.android.domain.db.dto.DBAccount

/**
 * Interface to handle events
 */
interface WrappedEventMapper {
    fun onEvent(event: HostEvent)

    interface AccountListener {
        fun onAccount(account: DBAccount, callback: Callback)
    }

    interface Callback {
        fun onRevokeSuccess()
        fun onRevokeError(errorCode: Int?)
    }
}
