package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse

/**
 * Saves the third-party account, stores any URL query parameters, and then either installs the
 * single event or lists all events.
 */
internal suspend fun ThirdPartyLoginPresenter.ThirdPartyLoginCompletion(
    invitation: TplInvitationResponse,
    endPoint: String,
    body: Map<String, String>,
) {
    this.repository.saveAccount(
        DBAccount(
            invitation.accountName,
            DBAccount.Type.ThirdPartyClient,
            DeviceInfoProvider.instance.deviceInfo().resource_id(),
            endPoint,
            body,
        ),
    )

    val url = (invitation as InvitationResponse).url ?: ""
    if (url.isNotEmpty()) {
        this.storeUrlParams(
            url.substringAfter("?"),
        )
    }

    val invitations = invitation.invitations
    // Exactly one invitation installs directly. Zero, several or null open the event list.
    if (invitations != null && invitations.size == 1) {
        view.installEvent(invitations[0].actcode)
    } else {
        view.showEventListFragment(invitation.accountName)
    }
}
