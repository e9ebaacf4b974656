package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.BlocksListNavHolder
import o.ErrorReporter

/**
 * Shows the blocks of a blocks list nav doc in a recycler list and pages in more of them when the
 * end of the list is reached.
 */
class BlocksListNavFragment : NavFragment<BlocksListNavDoc, BlocksListNavHolder>(), EndlessScroll {

    internal val blocks: MutableList<BlockInfo<*, *>> = ArrayList()
    internal val searchBlocks: MutableList<BlockInfo<*, *>> = ArrayList()

    /** The list the adapter shows; it holds blocks or searchBlocks. */
    internal val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()

    internal lateinit var adapter: BlocksListRecyclerAdapter

    private var busy = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_blocks_list_nav) as ViewGroup
        navView = BlocksListNavHolder(this, navDoc, view)
        adapter = BlocksListRecyclerAdapter(adapterCollection, ThemeHelper.getInstance().theme.getNav(navDoc))
        navView.attachAdapter(adapter)
        navView.setupComposePost()
        if (adapterCollection.isEmpty()) {
            refreshPage()
        } else {
            onDsResult()
        }
        return navView.contentView
    }

    override fun onReloadTriggered() {
        refreshPage()
    }

    override fun isBusy(): Boolean = busy

    /**
     * Loads the first page again and replaces the shown blocks with it.
     */
    fun refreshPage() {
        val loader = navDoc.sourceLoader ?: return
        navDoc.dataSource.params.remove("page")
        busy = true
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>()
                .catch { e ->
                    ErrorReporter.report(e)
                    onDsResult()
                }
                .collect { loaded ->
                    val target = if (navDoc.dataSource.params["search"] != null) searchBlocks else blocks
                    target.clear()
                    target.addAll(loaded)
                    adapterCollection.clear()
                    adapterCollection.addAll(loaded)
                    adapter.notifyDataSetChanged()
                    onDsResult()
                }
        }
    }

    /**
     * Asks for the page that [query] names and appends it to the list.
     */
    override fun loadMore(query: Map<String, Any>) {
        val loader = navDoc.sourceLoader ?: return
        navDoc.dataSource.params.putAll(query)
        busy = true
        adapter.setLoading(true)
        val appendPage = BlocksListNavFragmentLoadMoreClosure1x1(this)
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>()
                .catch { e ->
                    ErrorReporter.report(e)
                    appendPage(emptyList())
                }
                .collect { appendPage(it) }
        }
    }

    /**
     * Ends a load: stops the refresh indicator and shows the no-data layout when nothing is listed.
     */
    internal fun onDsResult() {
        busy = false
        navView.getRefreshLayout()?.isRefreshing = false
        navView.invalidateDecorations()
        if (adapterCollection.isEmpty()) {
            navView.showNoData(null, null, null, null, null)
        } else {
            navView.hideNoData()
        }
    }
}
