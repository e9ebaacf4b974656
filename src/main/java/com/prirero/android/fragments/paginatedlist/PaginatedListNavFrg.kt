/*
 * Shows the items of a nav doc in a paged RecyclerView, with a search box and a remote-filters
 * entry in the options menu. The doc's remoteDsFilters map decides which of the two menu items
 * appear. Search text is pushed into the view model. The filters item opens RemoteFiltersFragment
 * through the nav controller. The view binding exists only between onViewCreated and
 * onDestroyView, and all flow collectors run in the view lifecycle scope. The adapter's refresh
 * load state decides whether the list or the no-data title is shown.
 */
package com.prirero.android.fragments.paginatedlist

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.databinding.FragmentPaginatedListNavBinding
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.SearchEvent
import com.vattenfall.prirero.R
import common.AnalyticsTracker
import common.KeyboardHelper
import o.LogHandler as PaginatedListAdapter
import o.TemplateRenderer
import common.PaginatedListViewModel
import common.toggle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * Shows the items of a nav doc as a paginated list, with optional search and remote filters.
 */
class PaginatedListNavFrg : NavFrg<DecoratedNavDoc>(R.layout.fragment_paginated_list_nav) {

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var _binding: FragmentPaginatedListNavBinding? = null
    /**
     * The !! throws if something reads this outside that window, for example a callback that
     * arrives after onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * The factory builds the view model from navDoc, and it is kept in the fragment's
     * ViewModelStore. The search query and filter state therefore outlive the view, which is why
     * initSearchMenu can restore them.
     */
    private val viewModel: PaginatedListViewModel by viewModels { PaginatedListViewModel.Factory(navDoc) }

    /**
     * Lazy, so a single adapter serves every view this fragment creates; onDestroyView only
     * detaches it from the list.
     */
    val paginatedListAdapter: PaginatedListAdapter by lazy {
        PaginatedListAdapter(navDoc).apply {
            listener = RowInfoCallback(this@PaginatedListNavFrg)
        }
    }

    // Pause image loading while the user drags the list, resume once it settles
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // SETTLING is not handled, so a fling that follows a drag keeps Glide paused until the
            // list reaches IDLE.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> Glide.with(requireContext()).resumeRequests()
                RecyclerView.SCROLL_STATE_DRAGGING -> Glide.with(requireContext()).pauseRequests()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.paginated_list_menu, menu)
        menu.let { rootMenu ->
            initSearchMenu(rootMenu)
            initFiltersMenu(menu)
            Themer.applyMenu(menu, ContrastModeColor.Primary)
        }
    }

    private fun initSearchMenu(menu: Menu) {
        val search = menu.findItem(R.id.menu_search)
        // Hidden unless the doc's remote filters config has "search" set to true.
        if (shouldDisplaySearch().not()) {
            search?.isVisible = false
        } else {
            (search?.actionView as? SearchView)?.let { searchView ->
                Themer.applySearchView(searchView, ContrastModeColor.Primary)

                // Restore search state
                if (viewModel.searchQuery.value.isNotEmpty()) {
                    // The query listeners are attached further down, so submitting the restored
                    // query here does not feed it back to the view model.
                    searchView.setQuery(viewModel.searchQuery.value, true)
                    // Expands the view so the restored text is visible, then drops focus so the
                    // keyboard stays closed.
                    searchView.isIconified = false
                    searchView.clearFocus()
                }

                // And action listeners
                // Track focusing the search; collapse it when it loses focus with no query
                searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        val tracker = AnalyticsTracker.getInstance()
                        val event: Event = SearchEvent(false)
                        // The event is sent only when the tracker allows it.
                        if (AnalyticsTracker.shouldTrack(event)) {
                            tracker.track(event)
                        }
                    } else if (searchView.query.isEmpty()) {
                        // Collapses only when there is no query, so a typed query stays visible
                        // after focus moves away.
                        searchView.onActionViewCollapsed()
                    }
                }

                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Every keystroke updates the view model, not only submits.
                        viewModel.updateSearchQuery(newText)
                        return true
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        viewModel.updateSearchQuery(query)
                        // Focus is cleared with a non-empty query, so the focus listener above
                        // leaves the view expanded.
                        KeyboardHelper.hideKeyboard(activity)
                        searchView.clearFocus()
                        return true
                    }
                })
            }
        }
    }

    private fun initFiltersMenu(menu: Menu) {
        val filtersMenu = menu.findItem(R.id.menu_filtering_trigger)
        addFiltersMenu(filtersMenu)
    }

    private fun addFiltersMenu(item: MenuItem?) {
        // Null when the inflated menu has no filters item.
        if (item == null) return
        if (shouldAddFilterMenu().not()) {
            item.isVisible = false
        } else {
            // The icon reflects the filter state only at the time the menu is built. For example,
            // a single selected filter whose value is empty still gives the unselected icon.
            val hasFilters = viewModel.filtersState.value.selectedFilters.any {
                it.value != null && it.value?.isNotEmpty() == true
            }

            item.setIcon(if (hasFilters) R.drawable.ic_filter_selected else R.drawable.ic_filter_unselected)

            Themer.applyMenuItem(item, ContrastModeColor.Primary)
            item.setOnMenuItemClickListener {
                showFilterFragment()
                // Returning true consumes the click.
                true
            }
        }
    }

    /**
     * Show the filters item only if the remote filters config lists at least one filter and the nav doc has an id
     */
    private fun shouldAddFilterMenu(): Boolean {
        val remoteDsFilters = navDoc.remoteDsFilters
        val filters = remoteDsFilters?.get("filters") as? List<*>
        // Example: {"filters": []} is empty, so the item is hidden. A missing key or a non-list
        // value casts to null and also hides it. A non-empty list shows it only if navDoc.id is
        // set.
        return !(filters.isNullOrEmpty() || navDoc.id == null)
    }

    /**
     * Show search only if the remote filters config enables it
     */
    private fun shouldDisplaySearch(): Boolean {
        // A missing key or a non-Boolean value gives false.
        return navDoc.remoteDsFilters?.get("search") as? Boolean ?: false
    }

    //region [Menu]

    override fun providesOptionsMenu() = true

    //endregion

    //region [Fragment Lifecycle]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPaginatedListNavBinding.bind(view)
        themeUIForContrastMode(binding)

        binding.refreshLayout.setOnRefreshListener {
            // The indicator is emitted before the refresh request.
            viewModel.refreshIndicator.tryEmit(true)
            viewModel.refreshRequests.tryEmit(Unit)
        }

        binding.list.apply {
            adapter = paginatedListAdapter
            addOnScrollListener(scrollListener)
            layoutManager = if (navDoc.useGridLayout()) {
                // Two columns, from GRID_SPAN_COUNT.
                GridLayoutManager(context, GRID_SPAN_COUNT, GridLayoutManager.VERTICAL, false)
            } else {
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
        }

        // These collectors are cancelled with the view lifecycle scope, so they stop when the view
        // is destroyed and restart on the next onViewCreated.
        val invalidationScope = viewLifecycleOwner.lifecycleScope
        invalidationScope.launch {
            viewModel.invalidations
                .collect(PaginatedListNavFrgOnViewCreatedClosure3x5(this@PaginatedListNavFrg))
        }

        val refreshingScope = viewLifecycleOwner.lifecycleScope
        refreshingScope.launch {
            viewModel.isRefreshing
                .collect(PaginatedListNavFrgOnViewCreatedClosure4x3(this@PaginatedListNavFrg))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pageData
                .collect(PaginatedListNavFrgOnViewCreatedClosure5x1(this@PaginatedListNavFrg))
        }

        val loadStateScope = viewLifecycleOwner.lifecycleScope
        loadStateScope.launch {
            // Only the refresh state drives the UI. distinctUntilChanged skips repeats, and
            // collectLatest drops a stale handling call when a newer state arrives.
            paginatedListAdapter.loadStateFlow
                .map { it.refresh }
                .distinctUntilChanged()
                .collectLatest(this@PaginatedListNavFrg::handleLoadState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding.list) {
            adapter = null
            removeOnScrollListener(scrollListener)
        }
        _binding = null
    }

    //endregion

    internal fun handleLoadState(loadState: LoadState) {
        binding.apply {
            // The list and the no-data title are toggled in opposite directions from the same
            // error check.
            list.toggle(loadState !is LoadState.Error)
            noDataLayout.noDataTitle.toggle(loadState is LoadState.Error)
        }
        if (loadState !is LoadState.Error) return

        // Example: an Error carrying NoResultsForSearchQuery shows the "list_nav.noresults.title"
        // translation, the same key used for filters. NoData and any other error use
        // "list_nav.nocontents.title".
        binding.noDataLayout.noDataTitle.text = when (loadState.error) {
            PaginatedListError.NoResultsForFilters -> trHelper.translate("list_nav.noresults.title")
            PaginatedListError.NoResultsForSearchQuery -> trHelper.translate("list_nav.noresults.title")
            PaginatedListError.NoData -> trHelper.translate("list_nav.nocontents.title")
            else -> trHelper.translate("list_nav.nocontents.title")
        }
    }

    private fun showFilterFragment() {
        // The filters screen receives its arguments built from the same nav doc.
        val args = RemoteFiltersFragment.bundleFromNavDoc(navDoc)
        val nav = NavHostFragment.findNavController(this@PaginatedListNavFrg)
        nav.navigate(R.id.to_fragment_remote_filter, args)
    }

    /**
     * Runs the tap events among [events]: each target is rendered with [values] and sent as a
     * function to execute.
     */
    fun executeEvents(events: List<NavEvent>, values: RenderValues?) {
        for (event in events) {
            // Events other than Tap are skipped.
            if (event.type != NavEvent.NavEventType.Tap) continue
            // A target that renders to null is skipped without stopping the loop.
            val target = TemplateRenderer.render(event.target, values) ?: continue
            // Each rendered target becomes one broadcast carrying it under the "target" extra.
            broadcastManager.sendBroadcast(Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION).putExtra("target", target))
        }
    }

    fun invalidateDataSource() {
        // Delegates to the adapter's refresh.
        paginatedListAdapter.refresh()
    }

    //region [Theming]

    private fun themeUIForContrastMode(binding: FragmentPaginatedListNavBinding) {
        // With the default appearance the layout's own colors are kept.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return
        Themer.applyView(binding.list, NullNode.instance, ContrastModeColor.Background4)
        Themer.applyTextView(null, binding.noDataLayout.noDataTitle, NullNode.instance, ContrastModeColor.Foreground1)
    }

    //endregion

    //region [Statics]

    companion object {

        /**
         * Column count for the grid layout chosen in onViewCreated.
         */
        const val GRID_SPAN_COUNT = 2

        /**
         * Lets Java callers use this as a static method; the doc is stored under NAV_DOC, the key
         * the fragment reads its navDoc from.
         */
        @JvmStatic
        fun bundleFromNavDoc(doc: NavDoc): Bundle = bundleOf(NAV_DOC to doc)
    }

    //endregion
}
