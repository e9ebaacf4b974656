package o

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult

class InvitationTokenRevoker private constructor(
    private val lifecycleOwner: `SaversKt$LocaleSaver$1`,
    sessionState: SessionState
) : InvitationRevocation.Revoker {

    constructor(lifecycle: `SaversKt$LocaleSaver$1`) : this(lifecycle, SessionStore.current())

    /**
     * Created once on first use and shared by every revoke call on this instance.
     */
    private val revokeHandler: `SaversKt$TextGeometricTransformSaver$1`<Pair<InvitationRevocation.Listener?, NetworkResult>> by lazy { RevokeResultHandler() }

    override fun revoke(
        self: DBAccount,
        listener: InvitationRevocation.Listener?
    ) {
        val viewModel = AccountModelProvider.getModel()
        // A missing token is sent as an empty string rather than skipping the request.
        val result = viewModel.revokeTokenInvitation(self.token ?: "")

        val networkMapper = ResultPairMapper(listener)

        // Pairs every result with the caller's listener so the handler knows whom to notify.
        val dataMapper =
            `onContentChanged`<NetworkResult, Pair<InvitationRevocation.Listener?, NetworkResult>> { networkMapper(it) }

        val mediator = `SaversKt$SpanStyleSaver$2`<Pair<InvitationRevocation.Listener?, NetworkResult>>().apply {
            RemoteActionCompatParcelizer(
                result,
                `LayoutIntrinsics$maxIntrinsicWidth$2$1`(this, dataMapper)
            )
        }
        // Delivery is tied to the lifecycle owner passed at construction.
        mediator.IconCompatParcelizer(lifecycleOwner, revokeHandler)
    }
}
