package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.databinding.FragmentListNavBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.DialogLauncher
import o.NavView

/**
 * Shows the rows of a list nav doc's source, each rendered by the doc's row type; pulling down
 * loads the source again and tapping a row runs the doc's tap events with the row's values. A doc with filters
 * offers them in the menu (the filters screen), a searchable doc a search; both narrow the rows shown.
 */
class ListNavFragment : FilterableNavFragment<DecoratedNavDoc, ListNavFragment.ListNavView>() {

    private var _binding: FragmentListNavBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: FilterableListRecyclerAdapter<DecoratedNavDoc>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateFragmentView(inflater, container, R.layout.fragment_list_nav)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentListNavBinding.bind(view)
        ListNavView(this, navDoc, view)
        adapter = FilterableListRecyclerAdapter(navDoc)
        adapter.setOnItemClickListener(object : ListRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(rowInfo: BaseRowInfo) {
                dispatchTap(requireContext(), navDoc, rowInfo.rawData ?: RenderValues())
            }
        })
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.headerFiltersContainer.root.visibility = View.GONE
        binding.swipeRefreshLayout.setOnRefreshListener { loadRows() }
        themeView()
        loadRows()
    }

    override fun onReloadTriggered() {
        if (_binding != null) loadRows()
    }

    private fun loadRows() {
        val loader = navDoc.sourceLoader
        if (loader == null) {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.loadingProgressBar.visibility = View.GONE
            return
        }
        if (adapter.isEmpty()) binding.loadingProgressBar.visibility = View.VISIBLE
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<Map<String, Any>>>()
                .catch(ListNavFragmentOnCreateViewClosure3x1(this@ListNavFragment))
                .collect { rows ->
                    val rowInfos = rowInfos(rows)
                    adapter.clear()
                    adapter.addAll(rowInfos)
                    adapter.notifyDataSetChanged()
                    refreshCompleted()
                    loadAndBuildFiltersChoices(true, rowInfos)
                }
        }
    }

    /**
     * Rows the doc's calculator cannot turn into an info are left out.
     */
    private fun rowInfos(rows: List<Map<String, Any>>): List<BaseRowInfo> {
        val calculator = navDoc.getRowInfoCalculator<BaseRowInfo>() ?: return emptyList()
        return rows.mapNotNull { row ->
            val values = RenderValues()
            values.putAll(row)
            calculator.preCalculateRow(values)?.also { it.rawData = values }
        }
    }

    /** Puts a swiped row back in its place. */
    val resetPosition: (RecyclerView.ViewHolder) -> Unit = { holder -> adapter.notifyItemChanged(holder.absoluteAdapterPosition) }

    /** A row's swipe action script failed. */
    fun onASError() {
        DialogLauncher.showError(childFragmentManager, 1600, "general.operation_failed", null, null)
    }

    private fun refreshCompleted() {
        val binding = _binding ?: return
        binding.swipeRefreshLayout.isRefreshing = false
        binding.loadingProgressBar.visibility = View.GONE
    }

    override fun getRecyclerView(): RecyclerView? = _binding?.list

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        addSearchAndFiltersMenu(menu, inflater) { newText -> adapter.search(newText) }
    }

    override fun themeView() {
        val binding = _binding ?: return
        Themer.applyView(binding.list, navThemeDirectives, ContrastModeColor.Background1)
        Themer.applyProgressBar("navigation_bar", binding.loadingProgressBar, navThemeDirectives)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The list's side of the filters: applying the chosen filters shows the progress until the rows are narrowed.
     */
    class ListNavView(fragment: ListNavFragment, doc: DecoratedNavDoc, view: View) :
        NavView<DecoratedNavDoc, ListNavFragment>(fragment, doc, view) {
        private val holder = NavViewHolder(view)

        override fun getViewHolder(): NavViewHolder = holder

        fun binding(): FragmentListNavBinding = fragment.binding

        fun refreshCompleted() = fragment.refreshCompleted()

        /** The rows the list shows now (searched and filtered). */
        fun state(): FilterableListRecyclerAdapter<DecoratedNavDoc> = fragment.adapter

        override fun showLoading(message: String?, progress: Int) = showProgress()

        override fun setFilters(filters: FiltersDocument?) {
            fragment.adapter.filter(filters)
            fragment.refreshCompleted()
        }
    }
}
