package com.prirero.android.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.databinding.FragmentSessionsNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.ErrorReporter
import o.BaseRowInflater
import o.TemplateRenderer

/**
 * Shows the sessions of a sessions list nav doc's source, one page per pagination title (a day),
 * each page a list of session rows; tapping a row runs the doc's tap events with the row's values.
 */
class SessionsNavFragment : NavFrg<SessionsNavDoc>(R.layout.fragment_sessions_nav) {

    private var _binding: FragmentSessionsNavBinding? = null
    private val binding get() = _binding!!

    private val sessionPages = mutableListOf<SessionPage>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSessionsNavBinding.bind(view)
        binding.sessionsPager.adapter = pagerAdapter
        themeView()
        loadSessions()
    }

    override fun onReloadTriggered() {
        if (_binding != null) loadSessions()
    }

    private fun loadSessions() {
        val loader = navDoc.sourceLoader ?: return
        binding.loadingProgressBar.visibility = View.VISIBLE
        sourceLoaderJob?.cancel()
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<Map<String, Any>>>()
                .catch { e ->
                    ErrorReporter.report(e)
                    binding.loadingProgressBar.visibility = View.GONE
                }
                .collect { rows ->
                    val calculator = navDoc.getRowInfoCalculator<BaseRowInfo>()
                    val rowInfos = rows.mapNotNull { row ->
                        val values = RenderValues()
                        values.putAll(row)
                        calculator?.preCalculateRow(values)?.also { it.rawData = values }
                    }
                    sessionPages.clear()
                    SessionsGrouper(rowInfos, navDoc.renderInfo.paginationTemplates.title).group()
                        ?.let { sessionPages.addAll(it) }
                    pagerAdapter.notifyDataSetChanged()
                    binding.loadingProgressBar.visibility = View.GONE
                }
        }
    }

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = sessionPages.size

        override fun getPageTitle(position: Int): CharSequence = sessionPages[position].title

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val adapter = ListRecyclerAdapter<SessionsNavDoc, BaseRowInflater.RowViewHolder, BaseRowInfo>(navDoc)
            adapter.addAll(sessionPages[position].rows)
            adapter.setOnItemClickListener(object : ListRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(rowInfo: BaseRowInfo) {
                    dispatchTap(requireContext(), navDoc, rowInfo.rawData ?: RenderValues())
                }
            })
            val list = RecyclerView(container.context)
            list.layoutManager = LinearLayoutManager(container.context)
            list.adapter = adapter
            container.addView(list)
            return list
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }

    override fun themeView() {
        val binding = _binding ?: return
        Themer.applyView(binding.root, navThemeDirectives, ContrastModeColor.Background1)
        Themer.applyProgressBar("navigation_bar", binding.loadingProgressBar, navThemeDirectives)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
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
