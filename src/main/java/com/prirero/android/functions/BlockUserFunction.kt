/*
 * Asks the user to confirm blocking the author given by the pid parameter, then stores the block
 * and opens the blocked-user screen. Nothing happens without a non-empty pid and an attached
 * activity. On confirm, the database insert runs on the app scope while navigation happens at
 * once, passing pid as ARGS_AUTHOR_ID.
 */
package com.prirero.android.functions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import o.BlockedUserEntity
import o.ServiceLocator
import o.PrireRoRepository
import o.Localizer

/**
 * The repository defaults to the ServiceLocator instance, so another can be passed in.
 */
class BlockUserFunction(
        private val repository: PrireRoRepository = ServiceLocator.repository
) : PrireRoFunction() {

    override fun execute(root: Fragment) {
        (parameters["pid"] as? String).takeIf { !it.isNullOrEmpty() }?.let { pid ->
            root.activity?.let { context ->
                MaterialAlertDialogBuilder(context).apply {

                    val translationProvider: Localizer = Localizer



                    setTitle(translationProvider.translate("block_user.block_modal.title"))
                    setTitle(translationProvider.translate("block_user.block_modal.title"))
                    setMessage(translationProvider.translate("block_user.block_modal.message"))
                    setPositiveButton(translationProvider.translate("block_user.block_modal.button_confirm")) { _, _ ->
                        val eidPid = if (repository.isEventInitialized) repository.event.appEIDPID else ""
                        if (repository.isEventInitialized && !eidPid.isBlank() && pid.isNotBlank()) {
                            // The blocked user is stored on the app scope. Navigation does not
                            // wait for it to finish.
                            ServiceLocator.scope.launch {
                                // The stored row pairs the current appEIDPID with the blocked pid.
                                repository.database.getUploadWorkerDao().insertBlockedUser(BlockedUserEntity(eidPid, pid))
                            }

                            // Navigate to blocked user fragment
                            val args = Bundle().apply { putString("ARGS_AUTHOR_ID", pid) }
                            // Pops the top back stack entry before navigating to the blocked-user
                            // screen.
                            root.findNavController().popBackStack()
                            root.findNavController().navigate(R.id.to_fragment_blocked_user, args, null, null)
                        }
                    }
                    // Cancel only dismisses the dialog.
                    setNegativeButton(translationProvider.translate("block_user.block_modal.button_cancel")) { _, _ -> }
                }.create().show()
            }
        }
    }

}
