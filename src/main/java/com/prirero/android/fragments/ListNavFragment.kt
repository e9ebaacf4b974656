package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.databinding.FragmentListNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.BaseRowInflater

/**
 * Shows the rows of a list nav doc's source, each rendered by the doc's row type; pulling down
 * loads the source again and tapping a row runs the doc's tap events with the row's values.
 */
class ListNavFragment : NavFrg<DecoratedNavDoc>(R.layout.fragment_list_nav) {

    private var _binding: FragmentListNavBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: ListRecyclerAdapter<DecoratedNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentListNavBinding.bind(view)
        adapter = ListRecyclerAdapter(navDoc)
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
                .catch { e ->
                    ListNavFragmentSourceObserverRowInfosClosure1x1x1().invoke(this, e)
                    refreshCompleted()
                }
                .collect { rows ->
                    adapter.clear()
                    adapter.addAll(rowInfos(rows))
                    adapter.notifyDataSetChanged()
                    refreshCompleted()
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

    private fun refreshCompleted() {
        val binding = _binding ?: return
        binding.swipeRefreshLayout.isRefreshing = false
        binding.loadingProgressBar.visibility = View.GONE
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
}
