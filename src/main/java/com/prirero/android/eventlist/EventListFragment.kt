/*
 * Hosts the event list screen. onCreateView builds the recycler, search field, filter controls and
 * toolbar menu, and onViewCreated observes the view model's rows, current event, actions and
 * errors. Row taps arrive through the adapter listener and go either to the view model or straight
 * to the sync screen. Actions from the view model pop the back stack or open the sync screen. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.prirero.android.eventlist

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.EventListAdapter
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.vattenfall.prirero.R
import common.AccountsDialog
import common.InstallInvitationAction
import o.Localizer

/**
 * The installed events (and the invitations of the signed-in accounts) in sections by time status; the current
 * event sits in its own card. Tapping an event switches to it, tapping an invitation installs it, a long tap on an
 * installed event offers to remove it.
 */
class EventListFragment : Fragment(), EventListAdapter.RowActionListener {

    /**
     * Null outside the view's lifetime; reading binding then throws a NullPointerException, for
     * example from a callback arriving after onDestroyView.
     */
    private var _binding: FragmentEventsBinding? = null
    val binding get() = _binding!!

    /**
     * The view model factory is given this fragment's arguments, such as the bundle built by
     * newInstance.
     */
    private val viewModel: EventListViewModel by viewModels(
        EventListFragmentSpecialInlinedViewModelsDefaultClosure(this)
    ) { EventListViewModel.Factory(this, arguments) }

    private lateinit var adapter: EventListAdapter
    lateinit var accountsButton: MenuItem
    lateinit var searchButton: MenuItem
    lateinit var legalButton: MenuItem
    /** The toolbar's back arrow. */
    lateinit var backButton: Drawable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        adapter = EventListAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.noInstanceError.text = Localizer.translate("eventslist.no_events")
        // Each text change passes the current text, or null when the editable is null, to the
        // adapter's filter.
        binding.searchText.doAfterTextChanged { adapter.setFilterText(it?.toString()) }
        binding.filterControls.setListener(object : EventListFilterLayout.FilterListener {
            override fun onFilterSelected(filter: EventListFilterLayout.FilterType?) = adapter.setFilterType(filter)
        })
        binding.eventsToolbar.inflateMenu(R.menu.events_menu)
        accountsButton = binding.eventsToolbar.menu.findItem(R.id.menu_accounts)
        accountsButton.title = Localizer.translate("accounts.title")
        accountsButton.setOnMenuItemClickListener { AccountsDialog(viewModel, requireContext()).show(); true }
        searchButton = binding.eventsToolbar.menu.findItem(R.id.menu_search)
        legalButton = binding.eventsToolbar.menu.findItem(R.id.menu_legal)
        // Progress 1 draws the drawer drawable fully as an arrow, so the navigation icon shows as
        // a back arrow. Its press goes to the view model together with this fragment.
        backButton = DrawerArrowDrawable(requireContext()).apply { progress = 1f }
        binding.eventsToolbar.navigationIcon = backButton
        binding.eventsToolbar.setNavigationOnClickListener { viewModel.handleOnBackPressed(this) }
        // Pulling to refresh only clears the spinner at once; no reload is started here.
        binding.eventListRefresh.setOnRefreshListener { binding.eventListRefresh.isRefreshing = false }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.eventsRowList.observe(viewLifecycleOwner) { rows ->
            adapter.updateRows(rows?.rows.orEmpty().toMutableList(), rows?.categories?.toMutableList())
            // Runs after updateRows so the empty message follows the adapter's new item count.
            onChanged()
        }
        viewModel.currentEvent.observe(viewLifecycleOwner) { event ->
            binding.currentEventCard.visibility = if (event == null) View.GONE else View.VISIBLE
            if (event != null) {
                // The assertion requires rowFromEvent to return a row for any current event; a
                // null result throws here.
                val row = EventListAdapter.rowFromEvent(event)!!
                binding.currentEventLabel.text = Localizer.translate("eventslist.current_event")
                binding.currentEventTitle.text = row.title
                binding.currentEventCard.setOnClickListener { viewModel.switchEvent(event) }
            }
        }
        viewModel.actionLogger.observe(viewLifecycleOwner) { action ->
            when (action.type) {
                EventListActionType.POP_FRAGMENT -> findNavController().popBackStack()
                // A switch syncs with offline data loaded, while an invitation install syncs
                // without it.
                EventListActionType.SWITCH_EVENT -> sync(action.event!!.actCode, false)
                EventListActionType.INSTALL_INVITATION -> sync((action as InstallInvitationAction).actCode, true)
                else -> Unit
            }
        }
        // An error replaces the empty message text and shows it whatever the row count. A later
        // row update can hide it again through onChanged.
        viewModel.errorLogger.observe(viewLifecycleOwner) { error ->
            binding.noInstanceError.text = Localizer.translate(error.messageKey)
            binding.noInstanceError.visibility = View.VISIBLE
        }
    }

    /** Downloads (syncs) the event with the activation code, as the event list opened it. */
    private fun sync(actCode: String, isInvitation: Boolean) {
        // load_offline_data is the inverse of isInvitation; for example, sync(code, true) for an
        // invitation passes false.
        findNavController().navigate(
            R.id.fragment_sync,
            bundleOf("activation_code_arg" to actCode, "load_offline_data" to !isInvitation, "open_from_login_screen" to false)
        )
    }

    override fun onRowClick(view: View, row: EventRowInfo) {
        when (row.type) {
            EventRowInfo.Type.EVENT -> viewModel.switchEvent(row.event!!)
            EventRowInfo.Type.INVITATION -> sync(row.invitation!!.actcode, true)
            else -> Unit
        }
    }

    override fun onRowLongClick(view: View, row: EventRowInfo) {
        // Only rows carrying an event offer removal; rows without one are ignored.
        val event = row.event ?: return
        RemoveInstalledEventDialog(viewModel, event).show(childFragmentManager, "remove_installed_event_dialog")
    }

    override fun onChanged() {
        // The empty message is visible exactly when the adapter reports zero items.
        binding.noInstanceError.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so no view reference outlives the destroyed view.
        _binding = null
    }

    companion object {
        /** The way to the event list: with a logout entry, and whether a new wallet is created. */
        @JvmStatic
        fun newInstance(showLogout: Boolean = false, createNewWallet: Boolean = false): NavDirections = object : NavDirections {
            // The arguments bundle carries both flags; with the defaults, both are false.
            override val actionId: Int = R.id.to_fragment_event_list
            override val arguments: Bundle = bundleOf("showLogout" to showLogout, "createNewWallet" to createNewWallet)
        }
    }
}
