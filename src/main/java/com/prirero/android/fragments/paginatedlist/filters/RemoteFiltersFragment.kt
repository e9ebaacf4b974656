/*
 * Shows filter groups in an expandable list, lets the user pick values in each group, and then
 * saves or clears that selection before navigating up. The fragment builds a FiltersViewModel from
 * its navDoc, collects uiState while started, and feeds the available groups and selected values
 * into RemoteFiltersAdapter. Adapter callbacks change viewModel.selected and then copy it into
 * state, so the list redraws. The toolbar menu is rebuilt with Done and Clear all actions; each
 * reports a filter event and pops back.
 */
package com.prirero.android.fragments.paginatedlist.filters

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MenuRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentFilterBinding as FragmentRemoteFilterBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.FilterEvent
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.update
import common.AnalyticsTracker as EventTracker
import o.FilterSelection
import o.FiltersState
import o.FiltersViewModel
import o.RemoteFiltersAdapter
import o.Localizer
import common.toggle as setVisible

class RemoteFiltersFragment : NavFrg<NavDoc>(R.layout.fragment_filter) {

    private var _binding: FragmentRemoteFilterBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewModel: FiltersViewModel by viewModels { FiltersViewModel.Factory(navDoc) }

    /**
     * Lazy, so contrastModeHelper is first read in onViewCreated. The adapter outlives each view,
     * which is why onDestroyView nulls its callbacks.
     */
    private val filtersAdapter by lazy { RemoteFiltersAdapter(contrastModeHelper) }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops the container items from being added on top of whatever the toolbar
        // already holds.
        clearMenu()
        super.onCreateOptionsMenu(menu, inflater)
        inflateActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without this, onCreateOptionsMenu is not called, and the Done and Clear all items never
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun handleState(state: FiltersState) {
        with(binding) {
            loadingProgressBar.setVisible(state.loading)
            filtersAdapter.apply {
                // Both lists follow the maps' iteration order, so group positions match the order
                // of entries in the maps.
                groups = state.available.entries.toList()
                children = state.selected.entries.toList()
                // Both lists are replaced, so a full refresh is used. When expandAll is set, every
                // index is expanded; with 3 groups, that is 0, 1 and 2.
                notifyDataSetChanged()
                (0 until groupCount).takeIf { state.expandAll }?.forEach(filtersList::expandGroup)
            }
        }
    }

    private fun inflateActionBar() {
        val menu = inflateMenu(R.menu.menu_container) ?: return

        var doneMenuItem = menu.findItem(R.id.menu_done)
        doneMenuItem.title = Localizer.translate("general.done")
        doneMenuItem.setOnMenuItemClickListener {
            with(viewModel) {
                // Stores the in-memory selection under key before leaving.
                store.save(key, FilterSelection(selected))
                saveFiltersAndPopBack()
            }
            true
        }

        var clearAllMenuItem = menu.findItem(R.id.menu_clear_all)
        clearAllMenuItem.title = Localizer.translate("filters.clear_all")
        clearAllMenuItem.setOnMenuItemClickListener {
            with(viewModel) {
                // Both the in-memory and the stored selection are emptied. State is not updated
                // because the screen is about to close.
                selected = linkedMapOf()
                store.clear(key)
                saveFiltersAndPopBack()
            }
            true
        }

        Themer.applyMenu(menu, ContrastModeColor.Primary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRemoteFilterBinding.bind(view).apply {
            themeUIForContrastMode(this)
            filtersList.setAdapter(filtersAdapter)
            // Clears the selection of the clicked group
            filtersAdapter.onGroupClicked = { group ->
                viewModel.selected[group] = emptyList()
                viewModel.state.update { it.copy(selected = viewModel.selected.toMutableMap()) }
            }
            // If the group has no entry, it gets a new list holding only the child. Otherwise the
            // child is removed when present and added when absent: with [a], toggling a gives []
            // and toggling b gives [a, b]. Unlike a group click, this marks the view model as
            // changed.
            filtersAdapter.onChildToggled = { group, child ->
                viewModel.changed = true
                viewModel.selected[group]?.toMutableList().also { list ->
                    if (list == null) {
                        viewModel.selected[group] = listOf(child)
                        // toMutableMap hands state a new map instance on each update rather than
                        // the map being mutated.
                        viewModel.state.update { it.copy(selected = viewModel.selected.toMutableMap()) }
                    } else {
                        when (child in list) {
                            true -> list.remove(child)
                            false -> list.add(child)
                        }
                        viewModel.selected[group] = list
                        viewModel.state.update { it.copy(selected = viewModel.selected.toMutableMap()) }
                    }
                }
            }
        }

        // Collection pauses while the view is stopped and is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect {
                handleState(it)
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        // Drops the callbacks so the surviving adapter no longer calls into this fragment once its
        // view is gone.
        filtersAdapter.onGroupClicked = null
        filtersAdapter.onChildToggled = null
        super.onDestroyView()
    }

    private fun clearMenu() {
        toolbar?.menu?.clear()
    }

    /**
     * Returns null when there is no toolbar, so inflateActionBar adds no items.
     */
    private fun inflateMenu(@MenuRes menuRes: Int): Menu? = toolbar?.run {
        inflateMenu(menuRes)
        menu
    }

    private fun saveFiltersAndPopBack() {
        // The event is sent before navigating up.
        trackFilterEvent()
        findNavController().navigateUp()
    }

    private fun trackFilterEvent() {
        val eventTracker = EventTracker.getInstance()
        // The first argument is always true; the second records whether any child was toggled. The
        // event is sent only if shouldTrack allows it.
        FilterEvent(true, viewModel.changed).also { event ->
            if (EventTracker.shouldTrack(event)) {
                eventTracker.track(event)
            }
        }
    }

    private fun themeUIForContrastMode(binding : FragmentRemoteFilterBinding) {
        // Default appearance keeps the layout's backgrounds. Any other appearance paints the
        // container and the list with Background3, with black as the fallback.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        } else {
            binding.filtersCL.setBackgroundColor(contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.BLACK))
            binding.filtersList.setBackgroundColor(contrastModeHelper.colorOf(ContrastModeColor.Background3, Color.BLACK))
        }
    }

    companion object {
        /**
         * Builds the argument bundle that carries the doc under NAV_DOC.
         */
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc) = bundleOf(
            NavFrg.NAV_DOC to doc,
        )
    }
}
