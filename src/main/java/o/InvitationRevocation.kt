package o

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking the invitation token of a stored account, and hearing how it went. */
interface InvitationRevocation {

    fun interface Revoker {
        fun revoke(self: DBAccount, listener: Listener?)
    }

    interface Listener {
        fun onRevokeSuccess()

        fun onRevokeError(errorCode: Int?)
    }
}
