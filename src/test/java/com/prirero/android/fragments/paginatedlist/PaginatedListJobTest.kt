package com.prirero.android.fragments.paginatedlist

import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import o.FilterSelection
import o.FilterStore
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.net.URLEncoder

/**
 * The paginated list from the app's start: an action url opens a list nav whose rows come from a remote data source
 * (OpenNavFunction -> PaginatedListNavFrg), the speakers list the stand-in server pages (20 a page, 25 speakers).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"])
class PaginatedListJobTest {
    /**
     * JUnit creates an instance per test method, so every test gets its own server.
     */
    private val server = StandInServer().start(0)
    /**
     * Assigned by openList; page and the options-menu lookups throw if used before it.
     */
    private lateinit var activity: PrireRoActivity

    @After
    fun stop() {
        // Clears the selection that filtersThatMatchNoRowShowTheEmptyState saves, so it is not
        // left in FilterStore for other tests.
        FilterStore.clear("speakers")
        server.stop()
    }

    @Test
    fun listShowsTheRowsOfTheFirstPage() {
        val list = openList().binding.list
        // At least three rows must be attached before the first three titles are compared; the
        // subtitle text comes through the mapping's {{subtitle}} template.
        waitFor { list.childCount >= 3 }
        assertEquals(listOf("Ada Byrne", "Ben Okafor", "Carla Nunes"), titles(list).take(3))
        assertEquals("Energy track", list.getChildAt(0).findViewById<TextView>(R.id.subtitle).text.toString())
    }

    @Test
    fun scrollingToTheEndShowsTheRowsOfPage2() {
        val list = openList().binding.list
        // Waits for the first page before scrolling; the next wait scrolls inside its condition,
        // so each poll targets the current last index, 19 before page 2 arrives and 24 after.
        waitFor { list.childCount > 0 }
        // Scrolls to the last row loaded so far, as a user does, until page 2's rows are there.
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); "Yusuf Kaya" in titles(list) }
        // 25 items is the 20 of page 1 plus the remaining 5, so page 2 was appended to page 1
        // rather than replacing it.
        assertEquals(25, list.adapter!!.itemCount)
    }

    @Test
    fun searchNarrowsTheRows() {
        // With search set, the list offers a SearchView in the activity's options menu, reached
        // through the activity's shadow.
        val list = openList(mapOf("search" to true)).binding.list
        waitFor { list.childCount > 0 }
        val search = shadowOf(activity).optionsMenu.findItem(R.id.menu_search).actionView as SearchView
        // submit false only sets the query text, so the narrowing follows from the text change; 8
        // of the 25 speakers match.
        search.setQuery("data", false)
        waitFor { titles(list).firstOrNull() == "Carla Nunes" }
        assertEquals(8, list.adapter!!.itemCount)
    }

    @Test
    fun filtersThatMatchNoRowShowTheEmptyState() {
        // As the filters screen saves them: an Energy track speaker of the Data track.
        FilterStore.save("speakers", FilterSelection(mapOf("track" to listOf("Energy"), "subtitle" to listOf("Data track"))))
        // The path gives the filters their own remote source and both keys are listed, so the
        // saved selection for track and subtitle applies from the first load; no row matches both
        // values, so the list is gone and the no-data title visible.
        val frg = openList(mapOf("path" to "lists/speakers/filters", "filters" to listOf("track", "subtitle")))
        val empty = frg.binding.noDataLayout.noDataTitle
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, frg.binding.list.visibility)
    }

    @Test
    fun aValueChosenOnTheFiltersScreenNarrowsTheRows() {
        // Uses the paginated_list_nav navtype; the filter trigger in the options menu opens
        // RemoteFiltersFragment.
        val list = openList(mapOf("path" to "lists/speakers/filters", "filters" to listOf("track")), "paginated_list_nav").binding.list
        waitFor { list.childCount > 0 }
        shadowOf(activity).optionsMenu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        // page is read anew on each poll because navigation changes the primary fragment.
        waitFor { page is RemoteFiltersFragment }
        val filters = page.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        // Waits until a value row with the text Data is laid out, then clicks it and confirms with
        // Done on the filters toolbar.
        waitFor { (0 until filters.childCount).any { (filters.getChildAt(it) as? TextView)?.text == "Data" } }
        (0 until filters.childCount).map { filters.getChildAt(it) }.first { (it as? TextView)?.text == "Data" }.performClick()
        (page as RemoteFiltersFragment).toolbar!!.menu.performIdentifierAction(R.id.menu_done, 0)
        waitFor { page is PaginatedListNavFrg }
        val narrowed = (page as PaginatedListNavFrg).binding.list
        // After Done a PaginatedListNavFrg is primary again; both the count of 8 and the first
        // title are awaited.
        waitFor { narrowed.adapter?.itemCount == 8 && titles(narrowed).firstOrNull() == "Carla Nunes" }
    }

    /**
     * Reads the nav host's primary fragment on each use; the !! throws while no destination is
     * primary.
     */
    private val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Builds a fresh activity on every call and sets the event on both locators before the opennav
     * action runs.
     */
    private fun openList(remoteDsFilters: Map<String, Any>? = null, navtype: String = "list_nav"): PaginatedListNavFrg {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/")
        // The chosen event, as selecting it leaves it (storing it reads its hidden auth key).
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val navDoc = mapOf(
            "_id" to "speakers", "navtype" to navtype, "title" to "Speakers",
            "remote_ds" to mapOf("path" to "lists/speakers"), "remote_ds_filters" to remoteDsFilters,
            "render" to mapOf("navtype" to "txtdblrow_nav", "mapping" to mapOf("title" to "{{title}}", "subtitle" to "{{subtitle}}")),
        )
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val json = URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(navDoc), "UTF-8")
        // handleActions needs a view; the nav host's first child fragment supplies it at this
        // point.
        ActionManager.handleActions(listOf("prirero://opennav?$json"), host.childFragmentManager.fragments.first().requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is PaginatedListNavFrg }
        return host.childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reads only attached children, not the whole adapter, so titles covers the laid-out rows;
     * mapNotNull drops children without a title view.
     */
    private fun titles(list: RecyclerView): List<String> = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(com.pspdfkit.R.id.title)?.text?.toString()
    }
}
