/*
 * Stores an account built from the invitation's account name, the brand name, the endpoint and the
 * submitted form values, then routes the view.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.db.dto.DBAccount

/**
 * Saves the third-party account, and then either installs the
 * single event or lists all events.
 */
internal suspend fun ThirdPartyLoginPresenter.ThirdPartyLoginCompletion(
    invitation: TplInvitationResponse,
    endPoint: String,
    body: Map<String, String>,
) {
    this.repository.database.getUploadWorkerDao().insertAccount(
        DBAccount(
            invitation.accountName,
            DBAccount.Type.ThirdPartyClient,
            app.MainApplication.getInstance().getBrandName(),
            endPoint,
            body,
        ),
    )

    val invitations = invitation.invitations
    // With exactly one invitation, its activation code is installed directly; a null list, an
    // empty list or several invitations show the event list instead.
    if (invitations != null && invitations.size == 1) {
        view.installEvent(invitations[0].actcode)
    } else {
        view.showEventListFragment(invitation.accountName)
    }
}
