/*
 * Starts event activation from its parameters. An actcode parameter navigates straight to the sync
 * screen as an invitation. An eid and pid pair starts an app-scope coroutine that gathers
 * invitations from every email and account-login account, then activates the first one matching
 * both ids. Both paths hide the activity's loading indicator first, and both run in one call when
 * all three parameters are present.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.MiscUtilsClosure26
import o.ServiceLocator

class ActivateEventFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        (parameters["actcode"] as? String)?.let { actCode ->
            hideLoading(root)
            // A present actcode navigates right away, and execution still goes on to the eid/pid
            // check.
            activateEvent(root, actCode)
        }

        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String

        // Both eid and pid must be non-empty.
        if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
            // Fetch the invitations of the email and login accounts and look up the one matching eid/pid
            @Suppress("EXPERIMENTAL_API_USAGE")
            ServiceLocator.scope.launch {
                val repo = ServiceLocator.miscUtils
                val invitations = mutableListOf<Invitation>()
                val accountTypes = arrayOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)
                // first() takes a single snapshot of the account list, which is then narrowed to
                // email and account-login types.
                val accounts = repo.database.getUploadWorkerDao().getAccounts()
                        .distinctUntilChanged()
                        .first()
                        .filter { it.type in accountTypes }

                // Accounts are queried one after another on repo.dispatcher. Non-success results
                // are skipped, and a null token is sent as an empty string.
                accounts.forEach { account ->
                    when (val result = withContext(repo.dispatcher, MiscUtilsClosure26(account.token
                            ?: "", repo))) {
                        is NetworkResult.Success<InvitationResponse> -> result.data.invitations.let { accountInvitations ->
                            // Include nested invitations as well
                            val nestedInvitations = accountInvitations.flatMap { it.invitations ?: emptyList() }
                            // Within each account, top-level invitations come before nested ones,
                            // and accounts keep their list order, so the earliest of them that
                            // matches wins.
                            invitations.addAll(accountInvitations)
                            invitations.addAll(nestedInvitations)
                        }
                        else -> {}
                    }
                }

                // The loading indicator is hidden even when no invitation matches; in that case
                // nothing navigates.
                hideLoading(root) // Remove loading indicator once the invitations are fetched
                invitations.firstOrNull { it.eid == eid && it.pid == pid }
                        ?.let { invitation ->
                            activateEvent(root, invitation.actcode) // Use the actcode of the invitation matching pid/eid
                        }
            }
        }
    }

    private fun activateEvent(root: Fragment, actCode: String) {
        // Builds sync directions with the code, marked as an invitation, and null as the third
        // argument.
        val args = SyncFragment.createDirections(
                actCode,
                SyncParams.isAnInvitation(true),
                null
        )

        root.findNavController().navigate(args)
    }

    /**
     * Only a PrireRoActivity has its loading indicator turned off; other hosts are left as they
     * are.
     */
    private fun hideLoading(root: Fragment) {
        (root.activity as? PrireRoActivity)?.setLoading(false)
    }

}
