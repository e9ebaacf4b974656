/*
 * Keeps one pager page's doc, rows, search text and filters in plain fields. newInstance sets
 * them, or the saved state bundle puts them back after a rebuild. onCreateView builds a
 * RecyclerView over the rows, applies the stored search and filters, and registers two local
 * broadcast receivers. Each broadcast stores the new value and hands it to the live adapter.
 * onDestroyView unregisters both receivers and drops the adapter, while the fields keep the last
 * values for the next view.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

/**
 * One page (a day) of the sessions pager: its session rows, narrowed by the search and filters the
 * pager broadcasts; tapping a row runs the doc's tap events with the row's values.
 */
class SessionsListFragment : Fragment() {

    /**
     * Null only for a fragment built without newInstance and without saved state; onCreateView
     * then returns a bare list with no adapter and no receivers.
     */
    private var navDoc: SessionsNavDoc? = null
    private var rows: List<BaseRowInfo> = emptyList()
    private var search: String? = null
    private var filters: FiltersDocument? = null
    private var adapter: FilterableListRecyclerAdapter<SessionsNavDoc>? = null

    /**
     * Stores the text even when no adapter exists, so the next onCreateView starts from it; a
     * missing extra gives null, which the adapter gets as an empty search.
     */
    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            search = intent.getStringExtra("search")
            adapter?.search(search.orEmpty())
        }
    }

    /**
     * A missing extra, or one that is not a FiltersDocument, gives null, and the null is passed on
     * to the adapter unchanged.
     */
    private val filterReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            filters = intent.getSerializableExtra("filter") as? FiltersDocument
            adapter?.filter(filters)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page the framework rebuilt (rotation, process death) takes its doc, rows, search and filters back; a
        // page the pager made anew keeps the ones it was given, even when the pager hands it an older page's state.
        if (navDoc != null || savedInstanceState == null) return
        navDoc = savedInstanceState.getSerializable("navDoc") as? SessionsNavDoc
        // The rows were saved as an ArrayList; a value of any other type falls back to no rows.
        @Suppress("UNCHECKED_CAST")
        rows = savedInstanceState.getSerializable("rows") as? List<BaseRowInfo> ?: emptyList()
        search = savedInstanceState.getString("search")
        filters = savedInstanceState.getSerializable("filters") as? FiltersDocument
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("navDoc", navDoc)
        // Copied into an ArrayList so the value is Serializable whatever List implementation the
        // pager passed in.
        outState.putSerializable("rows", ArrayList(rows))
        outState.putString("search", search)
        outState.putSerializable("filters", filters)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // Without a doc the page stays an empty list.
        val doc = navDoc ?: return list
        val adapter = FilterableListRecyclerAdapter(doc)
        adapter.addAll(rows)
        adapter.setOnItemClickListener(object : ListRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(rowInfo: BaseRowInfo) {
                // Rows without raw data still dispatch the tap, with an empty RenderValues.
                dispatchTap(requireContext(), doc, rowInfo.rawData ?: RenderValues())
            }
        })
        // Reapplies the page's previous narrowing, search first and then filters, before the list
        // shows the adapter.
        search?.let { adapter.search(it) }
        if (filters != null) adapter.filter(filters)
        list.adapter = adapter
        // Kept so both receivers can reach the adapter; onDestroyView clears it.
        this.adapter = adapter
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        // Registered once per view, so each onCreateView is paired with the unregistering in
        // onDestroyView.
        broadcasts.registerReceiver(searchReceiver, IntentFilter(SEARCH_RECEIVER))
        broadcasts.registerReceiver(filterReceiver, IntentFilter(FILTER_RECEIVER))
        return list
    }

    override fun onDestroyView() {
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.unregisterReceiver(searchReceiver)
        broadcasts.unregisterReceiver(filterReceiver)
        // Releases the adapter with its view; the search and filters fields stay for the next
        // view.
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Actions the pager broadcasts on; the search intent carries its text under "search", the
         * filter intent its document under "filter".
         */
        const val SEARCH_RECEIVER = "SessionsListFragment.search"
        const val FILTER_RECEIVER = "SessionsListFragment.filter"

        @JvmStatic
        fun newInstance(navDoc: SessionsNavDoc, rows: List<BaseRowInfo>, search: String?, filters: FiltersDocument?) =
            SessionsListFragment().also {
                // Set directly on the instance rather than as arguments, so only
                // onSaveInstanceState carries them across a rebuild.
                it.navDoc = navDoc
                it.rows = rows
                it.search = search
                it.filters = filters
            }
    }
}
