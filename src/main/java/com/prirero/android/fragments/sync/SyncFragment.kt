package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.ErrorSync
import com.prirero.android.fragments.sync.data.LoadingCompleteSync
import com.prirero.android.fragments.sync.data.OfflineSync
import com.prirero.android.fragments.sync.data.SyncEventType
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.fragments.utils.NavFrg
import com.vattenfall.prirero.R
import o.ActivationViewModel
import o.Localizer

/**
 * Downloads (syncs) the event of an activation code: shows the progress while [ActivationViewModel] activates and
 * loads the event, then opens the event's home (or the offline home); an error is shown in a dialog whose button
 * leads back to the event list or to the app's start.
 */
class SyncFragment : Fragment() {

    /** The sync screen's views while they exist; [SyncReceiver] refreshes them. */
    internal var _navView: FragmentSyncBinding? = null
    val binding get() = _navView!!

    val viewModel: ActivationViewModel by viewModels { ActivationViewModel.Factory(arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _navView = FragmentSyncBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getEvents().observe(viewLifecycleOwner) { syncEvent ->
            val event = syncEvent.getContentIfNotHandled() ?: return@observe
            when (event.type) {
                SyncEventType.START_ACTIVATION, SyncEventType.EVENT_LOADING -> showLoading(true)
                SyncEventType.EVENT_LOADING_COMPLETE -> openHome(bundleOf(NavFrg.NAV_DOC to (event as LoadingCompleteSync).navDocHome), R.id.to_fragment_home)
                SyncEventType.OFFLINE -> openHome(bundleOf(NavFrg.NAV_DOC to (event as OfflineSync).navDocHome), R.id.to_fragment_offline_home)
                SyncEventType.ERROR -> showErrorDialog(event as ErrorSync)
                else -> Unit
            }
        }
    }

    private fun showLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        binding.loadingView.visibility = visibility
        binding.progressLoading.visibility = visibility
        binding.activationHorizontalProgress.visibility = visibility
    }

    private fun openHome(arguments: Bundle, actionId: Int) {
        findNavController().navigate(actionId, arguments, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
    }

    private fun showErrorDialog(error: ErrorSync) {
        showLoading(false)
        val fromEventList = !requireArguments().getBoolean("open_from_login_screen")
        AlertDialog.Builder(requireContext())
            .setMessage(Localizer.translate(error.message))
            .setCancelable(false)
            .setPositiveButton(Localizer.translate("general.ok")) { _, _ ->
                SyncFragmentShowErrorDialogClosure(fromEventList, this).invoke()
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _navView = null
    }

    companion object {
        /**
         * The way to the sync of [activationCode]: [params] say whether it was opened from the event list and whether
         * the stored (offline) data may be used; [activationPlus] carries the pax field the code was entered with.
         */
        @JvmStatic
        fun createDirections(
            activationCode: String,
            params: SyncParams?,
            activationPlus: NodeInfo.ActivationPlus?
        ): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.fragment_sync
            override val arguments: Bundle = bundleOf(
                "activation_code_arg" to activationCode,
                "pax_field_label_arg" to activationPlus?.paxField,
                "pax_field_value_arg" to activationPlus?.paxValue,
                "open_from_login_screen" to (params?.isOpenedFromTheEventList != true),
                "load_offline_data" to (params?.shouldLoadOfflineData() ?: true)
            )
        }
    }
}

/** Redraws the sync screen (its progress and loading views). */
internal fun FragmentSyncBinding.refresh() {
    root.invalidate()
}
