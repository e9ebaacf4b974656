package com.prirero.android.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentFilterBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.patched.ArrayMap
import com.prirero.android.utils.analytics.events.FilterEvent
import com.vattenfall.prirero.R
import common.AnalyticsTracker as EventTracker
import o.Localizer
import o.RemoteFiltersAdapter
import o.ServiceLocator
import java.util.AbstractMap.SimpleEntry

/**
 * The filters of a filterable nav: one group per available filter with its choices to tick. Done hands the
 * document with the ticked choices back to the nav's screen (its back stack entry's
 * [FilterableNavFragment.FILTERS_KEY]); clear all hands it back with none.
 */
class FilterFragment : CoreFragment(R.layout.fragment_filter) {

    private var _binding: FragmentFilterBinding? = null
    private lateinit var document: FiltersDocument
    private val selected = ArrayMap<Int, HashSet<Int>>()
    private var changed = false
    private val filtersAdapter by lazy { RemoteFiltersAdapter(ServiceLocator.contrastModeHelper) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        document = requireArguments().getSerializable(FILTERS) as? FiltersDocument ?: FiltersDocument()
        document.selectedFilterChoices?.forEach { (filter, choices) -> selected[filter] = HashSet(choices) }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val toolbarMenu = toolbar?.run {
            this.menu.clear()
            inflateMenu(R.menu.menu_container)
            this.menu
        } ?: return
        toolbarMenu.findItem(R.id.menu_done).apply { title = Localizer.translate("general.done") }
            .setOnMenuItemClickListener { handBack() }
        toolbarMenu.findItem(R.id.menu_clear_all).apply { title = Localizer.translate("filters.clear_all") }
            .setOnMenuItemClickListener {
                changed = changed || selected.isNotEmpty()
                selected.clear()
                handBack()
            }
        Themer.applyMenu(toolbarMenu, ContrastModeColor.Primary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentFilterBinding.bind(view).also { _binding = it }
        binding.loadingProgressBar.visibility = View.GONE
        binding.filtersList.setAdapter(filtersAdapter)
        filtersAdapter.onGroupClicked = { group ->
            selected.remove(indexOf(group))
            changed = true
            showChoices()
        }
        filtersAdapter.onChildToggled = { group, child ->
            val choices = selected.getOrPut(indexOf(group)) { HashSet() }
            val choice = document.availableFilters[indexOf(group)].choicesName.indexOf(child)
            if (!choices.remove(choice)) choices.add(choice)
            changed = true
            showChoices()
        }
        showChoices()
        document.availableFilters.orEmpty().forEachIndexed { i, filter ->
            if (!filter.isCollapsed) binding.filtersList.expandGroup(i)
        }
    }

    private fun indexOf(group: String) = document.availableFilters.indexOfFirst { it.title.orEmpty() == group }

    private fun showChoices() {
        val filters = document.availableFilters.orEmpty()
        filtersAdapter.groups = filters.map { SimpleEntry(it.title.orEmpty(), it.choicesName.orEmpty()) }
        filtersAdapter.children = filters.mapIndexed { i, filter ->
            SimpleEntry(filter.title.orEmpty(), selected[i].orEmpty().map { filter.choicesName[it] })
        }
        filtersAdapter.notifyDataSetChanged()
    }

    private fun handBack(): Boolean {
        document.selectedFilterChoices = ArrayMap<Int, HashSet<Int>>().apply { putAll(selected as Map<Int, HashSet<Int>>) }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(FilterableNavFragment.FILTERS_KEY, document)
        FilterEvent(false, changed).also { event ->
            if (EventTracker.shouldTrack(event)) EventTracker.getInstance().track(event)
        }
        findNavController().navigateUp()
        return true
    }

    override fun onDestroyView() {
        _binding = null
        filtersAdapter.onGroupClicked = null
        filtersAdapter.onChildToggled = null
        super.onDestroyView()
    }

    companion object {
        private const val ID = "id"
        private const val FILTERS = "filters"

        /**
         * The arguments of the filters screen of the nav [id] with its [filtersDocument] (none yet: no filters).
         */
        @JvmStatic
        fun filterArgs(id: String?, filtersDocument: FiltersDocument?): Bundle =
            bundleOf(ID to id, FILTERS to filtersDocument)
    }
}
