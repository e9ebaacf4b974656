package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.NavView
import o.TemplateRenderer

/**
 * Shows the sessions of a sessions list nav doc's source, one page per pagination title (a day),
 * each page a list of session rows (SessionsListFragment); tapping a row runs the doc's tap events
 * with the row's values. A searchable doc offers a search, a doc with filters the filters screen;
 * both narrow every page.
 */
class SessionsNavFragment : FilterableNavFragment<SessionsNavDoc, SessionsNavFragment.SessionsNavView>() {

    /** The sessions of every day, as loaded; the filters offer their values. */
    val allDaysSessionData = mutableListOf<BaseRowInfo>()

    private var pagerAdapter: SessionsViewPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateFragmentView(inflater, container, R.layout.fragment_sessions_nav)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SessionsNavView(this, navDoc, view)
        pagerAdapter = SessionsViewPagerAdapter(childFragmentManager, requireContext(), navDoc)
        navView!!.views.pager.adapter = pagerAdapter
        themeView()
        loadSessions()
    }

    override fun onReloadTriggered() {
        if (navView != null) loadSessions()
    }

    private fun loadSessions() {
        val loader = navDoc.sourceLoader ?: return
        navView?.showProgress()
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<Map<String, Any>>>()
                .catch(ErrorLambda(this@SessionsNavFragment))
                .collect { rows ->
                    allDaysSessionData.clear()
                    pagerAdapter?.clear()
                    LoadSessionsLambda(this@SessionsNavFragment, rows).invoke(this)
                }
        }
    }

    fun addSessionsInList(rows: List<BaseRowInfo>) {
        allDaysSessionData.addAll(rows)
    }

    fun addInSessionPagesList(pages: List<SessionPage>) {
        pagerAdapter?.addList(pages)
    }

    /**
     * Opens the page of today: the first page whose rows render the pagination key to today's
     * date (yyyy-MM-dd); without a key, or when no page is today's, the pager stays where it is.
     */
    fun slideToCurrentDay(paginationTemplates: NavDoc.RenderInfo.PaginationTemplates) {
        val key = paginationTemplates.key ?: return
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        val pages = pagerAdapter?.getSessionPages() ?: return
        val index = pages.indexOfFirst { page -> page.rows.any { TemplateRenderer.render(key, it.rawData) == today } }
        if (index >= 0) navView?.views?.pager?.currentItem = index
    }

    override fun getRecyclerView(): RecyclerView? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        addSearchAndFiltersMenu(menu, inflater) { newText -> pagerAdapter?.search(newText) }
    }

    override fun themeView() {
        val views = navView?.views ?: return
        Themer.applyView(views.root, navThemeDirectives, ContrastModeColor.Background1)
        Themer.applyProgressBar("navigation_bar", views.progressBar, navThemeDirectives)
    }

    override fun onDestroyView() {
        navView?.onDestroy()
        navView = null
        pagerAdapter = null
        super.onDestroyView()
    }

    /**
     * The sessions screen's views: the header's empty view, the pager with its progress bar, empty view and
     * footer; chosen filters narrow every page.
     */
    class SessionsNavView(fragment: SessionsNavFragment, doc: SessionsNavDoc, view: View) :
        NavView<SessionsNavDoc, SessionsNavFragment>(fragment, doc, view) {
        private val holder = NavViewHolder(view)
        val header = Header(view)
        val views = Views(view)

        override fun getViewHolder(): NavViewHolder = holder

        override fun showLoading(message: String?, progress: Int) = showProgress()

        fun hideProgress() {
            views.progressBar.visibility = View.GONE
        }

        fun showContent() {
            views.pager.visibility = View.VISIBLE
            hideProgress()
        }

        fun setDocument(filters: FiltersDocument?) = setFilters(filters)

        override fun setFilters(filters: FiltersDocument?) {
            fragment.pagerAdapter?.filter(filters)
            hideProgress()
        }

        class Header(view: View) {
            val emptyView: View? = view.findViewById(R.id.container_with_spinner)
        }

        class Views(val root: View) {
            val pager: androidx.viewpager.widget.ViewPager = root.findViewById(R.id.sessions_pager)
            val progressBar: android.widget.ProgressBar = root.findViewById(R.id.loading_progressBar)
            val emptyView: View = root.findViewById(R.id.emptyStateText)
            val footer: View = root.findViewById(R.id.footer)
        }
    }

    /**
     * Kinds of session rows; the key names the per-type render info of the sessions nav doc.
     */
    enum class SessionType(val key: String) {
        Regular("regular"),
        Master("master"),
        Track("track");

        companion object {
            /**
             * Unknown or missing values give Regular.
             */
            @JvmStatic
            fun fromValue(value: String?): SessionType =
                values().firstOrNull { it.key.equals(value, ignoreCase = true) } ?: Regular
        }
    }

    /**
     * One page of the sessions pager: its title and its rows.
     */
    class SessionPage(val title: String, val rows: MutableList<BaseRowInfo>)

    /**
     * Splits rows into pages by the title the template renders for each row, in the order the
     * titles first appear.
     */
    class SessionsGrouper(private val rows: List<BaseRowInfo>, private val titleTemplate: String?) {
        /**
         * Null when there are no rows.
         */
        fun group(): List<SessionPage>? {
            if (rows.isEmpty()) return null
            val pages = LinkedHashMap<String, SessionPage>()
            for (row in rows) {
                val title = TemplateRenderer.render(titleTemplate, row.rawData).orEmpty()
                pages.getOrPut(title) { SessionPage(title, mutableListOf()) }.rows.add(row)
            }
            return pages.values.toList()
        }
    }
}
