/*
 * Loads the calendar of an agenda nav doc from its calendar data source and shows one pager page
 * per day, under a scrollable tab strip. The loaded days list drives the pager count, the tab
 * titles, the AgendaProvider answers the day pages read, and the empty state. A load starts on
 * view creation, on pull to refresh or through onReloadTriggered, and cancels the one before it.
 * Every load ends in showDays, including a failed load and a doc without a calendar source, which
 * leave an empty pager.
 */
package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.prirero.android.R
import com.prirero.android.databinding.FragmentAgendaNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.agenda.DayInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Shows the days of an agenda nav doc's calendar as pages, each day's sessions in an
 * AgendaDayFragment that reads its first page and the agenda state from here.
 */
class AgendaNavFragment : NavFrg<AgendaNavDoc>(R.layout.fragment_agenda_nav), AgendaProvider {

    private var _binding: FragmentAgendaNavBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; code that may run outside that span
     * reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Replaced as a whole by each showDays; empty until the first load ends.
     */
    private var days: List<DayInfo> = emptyList()

    override val searchText: String
        get() = navDoc.searchTerm.orEmpty()

    /**
     * While this list is empty, emptyStateData depends on the search term alone.
     */
    override val filters: List<Map<String, Any>> = mutableListOf()

    /**
     * Positions of enabled days only; for example, days enabled, disabled, enabled give [0, 2].
     */
    override val calendarIndices: ArrayList<Int>
        get() = ArrayList(days.indices.filter { days[it].isEnabled })

    override val numberOfDays: Int
        get() = days.size

    /**
     * Set to the current time by every showDays, failed or empty loads included.
     */
    override var lastNarrowingTimestamp: Long = 0L
        private set

    /**
     * A position out of range, or a day without pagination info, gives an empty map.
     */
    override fun getFirstPage(position: Int): Map<String, Any> =
        days.getOrNull(position)?.paginationInfo.orEmpty()

    override fun getSimpleDayInfo(position: Int): String {
        val day = days.getOrNull(position) ?: return ""
        // Day of week, date and month joined by spaces, leaving out a null day of week or month;
        // the same text titles the day's tab.
        return listOfNotNull(day.dayOfWeek, day.date.toString(), day.month).joinToString(" ")
    }

    override val agendaNavDoc: AgendaNavDoc?
        get() = _navDoc

    /**
     * The no-results state once a search or filter narrows the agenda, the no-content state before.
     */
    override val emptyStateData: AgendaNavDoc.EmptyStateData?
        get() = if (searchText.isNotEmpty() || filters.isNotEmpty()) navDoc.noResults else navDoc.noContent

    fun isFilterChipVisible(): Boolean = _binding?.appliedFiltersChip?.visibility == View.VISIBLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentAgendaNavBinding.bind(view)
        binding.appliedFiltersChip.visibility = View.GONE
        binding.noDataImage.visibility = View.GONE
        binding.noDataDescription.visibility = View.GONE
        // The adapter reads days when asked, so it can be attached before any day has loaded.
        binding.sessionsPager.adapter = DaysAdapter()
        // The day strip: one tab per day, titled as the pager titles its pages.
        binding.flCalendar.addView(TabLayout(requireContext()).apply {
            tabMode = TabLayout.MODE_SCROLLABLE
            setupWithViewPager(binding.sessionsPager)
        })
        // Pull to refresh reloads; showDays stops the refresh indicator when the load ends.
        binding.swipeRefreshLayout.setOnRefreshListener { onReloadTriggered() }
        themeView()
        loadCalendar()
    }

    public override fun onReloadTriggered() {
        // Skipped once the view is gone, since loadCalendar needs the binding.
        if (_binding != null) loadCalendar()
    }

    private fun loadCalendar() {
        val calendarDs = navDoc.calendarDs
        // Without a calendar source, the empty state shows at once and no progress bar appears.
        if (calendarDs == null) {
            showDays(null)
            return
        }
        binding.loadingProgressBar.visibility = View.VISIBLE
        // Cancelling the earlier load first means only the newest load reaches showDays.
        sourceLoaderJob?.cancel()
        // Runs in the view's lifecycle scope, so the load stops when the view is destroyed.
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            SourceLoader.forDataSource(calendarDs, navDoc.id).load<CalendarInfo>()
                .catch { e ->
                    AgendaNavFragmentLoadCalendarFromDsClosure1x1x2().invoke(this, e)
                    // A failure still ends in showDays, which clears the days and hides the
                    // progress bar.
                    showDays(null)
                }
                .collect { showDays(it) }
        }
    }

    private fun showDays(calendar: CalendarInfo?) {
        // A result that arrives after the view is gone is dropped, and days keeps its old value.
        val binding = _binding ?: return
        days = calendar?.days.orEmpty()
        lastNarrowingTimestamp = System.currentTimeMillis()
        // Because getItemPosition returns POSITION_NONE, this rebuilds every day page for the new
        // days.
        binding.sessionsPager.adapter?.notifyDataSetChanged()
        if (days.isNotEmpty()) {
            // selectedDay is clamped into range; with 5 days, 9 opens the last page and -1 the
            // first.
            binding.sessionsPager.currentItem = calendar!!.selectedDay.coerceIn(0, days.size - 1)
        }
        val empty = days.isEmpty()
        binding.noDataDescription.visibility = if (empty) View.VISIBLE else View.GONE
        // Set even while hidden, so the label follows the current search state.
        binding.noDataDescription.text = trHelper.translateDefault(emptyStateData?.label)
        binding.loadingProgressBar.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Shows the agenda-updated banner for a few seconds.
     */
    fun showAgendaUpdatedBanner() {
        val banner = _binding?.newContentBanner ?: return
        val content = AgendaNavFragmentShowAgendaUpdatedBannerClosure2x1(UUID.randomUUID().toString())
        // The composition is disposed when the view tree's lifecycle is destroyed, so the banner
        // does not outlive the view.
        banner.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        banner.setContent { content() }
    }

    override fun themeView() {
        val binding = _binding ?: return
        Themer.applyView(binding.agendaCL, navThemeDirectives, ContrastModeColor.Background1)
        Themer.applyProgressBar("navigation_bar", binding.loadingProgressBar, navThemeDirectives)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the day page on screen is resumed.
     */
    @Suppress("DEPRECATION")
    private inner class DaysAdapter :
        FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = days.size

        // Offline (no connection to the event's node), a day's sessions come from the event's offline agenda.
        override fun getItem(position: Int): Fragment =
            AgendaDayFragment.newInstance(position, o.Injector.eventSession().isInOfflineMode())

        override fun getPageTitle(position: Int): CharSequence = getSimpleDayInfo(position)

        /**
         * Every page counts as changed, so a data change never keeps a page built for old days.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }
}
