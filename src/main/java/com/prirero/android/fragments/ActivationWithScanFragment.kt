/*
 * Handles the two results of the activation scanner: an activation code or an invitation email.
 * For a code, legal requirements for the app's brand and the code's short code are loaded first.
 * If requirements exist, an EventPolicyDialog must be accepted before activation. If none exist,
 * activation starts at once. A failed load logs and shows an error. Activation itself is a
 * navigation to SyncFragment. An invitation email stores an email account and opens the event list
 * with the whole back stack cleared.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch
import o.ActivationCodes
import o.DialogLauncher
import o.Logger
import o.ServiceLocator
import app.MainApplication

class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    private fun activateByCodeOrShowLegalRequirements(activationCode: String, fragmentManager: FragmentManager) {
        // An empty scan result is not passed to ActivationCodes, so the lookup then runs with an
        // empty short code.
        val shortCode = if (activationCode.isNotEmpty()) ActivationCodes.shortCodeFor(activationCode) else ""
        val brand = MainApplication.getInstance().getBrandName()
        ServiceLocator.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
            brand,
            shortCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    // Activation happens later, in the dialog's acceptance callback, not here.
                    showPolicyDialog(activationCode, legalRequirements as ArrayList<LegalRequirement>, fragmentManager)
                }

                override fun onDownloadFailed(error: Throwable) {
                    Logger.log(error.toString())
                    // This path neither pops the back stack nor activates.
                    DialogLauncher.showError(childFragmentManager, 1721, "general.operation_failed", null, null)
                }

                override fun onDownloadMissing() {
                    // A null name with flags 0 pops only the top entry of the child fragment
                    // manager passed in, before navigating away.
                    fragmentManager.popBackStack(null as String?, 0)
                    activateByCode(activationCode)
                }
            },
            "ActivationWithScanFragment"
        )
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        fragmentManager: FragmentManager
    ) {
        val dialog = EventPolicyDialog.newInstance {
            fragmentManager.popBackStack(null as String?, 0)
            activateByCode(activationCode)
        }
        val bundle = Bundle()
        bundle.putSerializable("legal_requirements", legalRequirements)
        dialog.arguments = bundle
        // The dialog is shown on the parent fragment manager, while the back stack popped on
        // acceptance belongs to the child manager passed in.
        dialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        val directions = SyncFragment.createDirections(activationCode, SyncParams.openedFromEventList(true), null)
        NavHostFragment.findNavController(this).navigate(directions)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The email serves as both id and identifier. The brand is the same one used for the
            // legal requirement lookup.
            val account = DBAccount(
                id = email,
                type = DBAccount.Type.Email,
                branding = MainApplication.getInstance().getBrandName(),
                identifier = email,
                token = token
            )
            ServiceLocator.miscUtils.saveAccount(account)
            val directions = EventListFragment.newInstance()
            val navOptions = navOptions {
                // Popping up to and including the graph root leaves the event list as the only
                // destination, so back does not return to the scanner.
                popUpTo(R.id.nav_graph) {
                    inclusive = true
                }
            }
            findNavController().navigate(directions, navOptions)
        }
    }
}
