/*
 * Starts an invitation-token revocation through the account model and routes each result update,
 * paired with the caller's listener, to one shared handler for the lifecycle owner's lifetime.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult

class InvitationTokenRevoker private constructor(
    private val lifecycleOwner: LifecycleOwner,
    sessionState: SessionStore
) : InvitationRevocation.Revoker {

    constructor(lifecycle: LifecycleOwner) : this(lifecycle, SessionStore.get())

    private val revokeHandler: Observer<Pair<InvitationRevocation.Listener?, NetworkResult<*>>> by lazy { RevokeResultHandler() }

    override fun revoke(
        self: DBAccount,
        listener: InvitationRevocation.Listener?
    ) {
        val viewModel = ModelProvider.accountModel()
        val result = viewModel.revokeTokenInvitation(self.token ?: "")

        val networkMapper = ResultPairMapper(listener)

        // Each call adds another observation; LiveData stops delivering once the lifecycle owner
        // is destroyed.
        val mediator = result.map { networkMapper(it) }
        mediator.observe(lifecycleOwner, revokeHandler)
    }
}
