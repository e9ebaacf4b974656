package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
import o.ShadowScriptUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.net.URLEncoder

/**
 * A plain list nav and a carousel nav from the app's start, their rows and pages read from the agenda/list app script
 * of the stand-in server (the spring event's sessions); a row tap and a tap on the carousel's last page image run their
 * doc's events; the list's filters (from its rows and from the doc's own values), chosen on the filters screen,
 * narrow its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowScriptUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver"])
class ListNavsJobTest {
    /**
     * Each test method gets its own instance, and so its own server, which stop shuts down.
     */
    private val server = StandInServer().start(0)
    /**
     * Assigned only in open; reading page, list() or choose before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: PrireRoActivity
    /**
     * The data source every doc here uses, a javascript source that the server answers with seven
     * sessions.
     */
    private val sessions = mapOf("type" to "javascript", "source" to "agenda/list")

    @After
    fun stop() = server.stop()

    @Test
    fun listNavShowsTheRowsOfItsSourceAndARowTapRunsTheDocsEvents() {
        open(mapOf("_id" to "sessions", "navtype" to "list_nav", "title" to "Sessions", "ds" to sessions,
            "render" to mapOf("navtype" to "txtdblrow_nav", "mapping" to mapOf("title" to "{{title}}", "subtitle" to "{{subtitle}}")),
            "on" to listOf(mapOf("event" to "tap", "target" to "prirero://vibrate?{{id}}"))))
        waitFor { page is ListNavFragment }
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)
        // Seven rows is the full answer of the sessions source.
        waitFor { list.adapter?.itemCount == 7 }
        // Row 5 may lie beyond the laid-out rows, and findViewHolderForAdapterPosition gives null
        // for a position without a bound view, so the list is scrolled first.
        list.scrollToPosition(5)
        waitFor { list.findViewHolderForAdapterPosition(5) != null }
        val row = list.findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals("Hydrogen workshop", row.findViewById<TextView>(R.id.title).text.toString())
        // The receiver is registered before the click so the broadcast the tap triggers is not
        // missed.
        val targets = targets()
        row.performClick()
        waitFor { targets.isNotEmpty() }
        assertEquals("prirero://vibrate?s-06", targets.single())
    }

    @Test
    fun listFiltersChosenOnTheFiltersScreenNarrowTheRowsAndOnesMatchingNothingLeaveNone() {
        // The Room filter takes its choices from each row's subtitle; the Track filter lists the
        // fixed value "Energy" from the doc.
        open(mapOf("_id" to "sessions", "navtype" to "list_nav", "title" to "Sessions", "ds" to sessions,
            "render" to mapOf("navtype" to "txtdblrow_nav", "mapping" to mapOf("title" to "{{title}}", "subtitle" to "{{subtitle}}")),
            "filter" to listOf(mapOf("title" to "Room", "key" to "{{subtitle}}"),
                mapOf("title" to "Track", "key" to "{{track}}", "values" to listOf("Energy")))))
        waitFor { page is ListNavFragment }
        waitFor { list().adapter?.itemCount == 7 }
        choose("Room A")
        // Waits for both the adapter count and the laid-out child count, so the rows read next are
        // already on screen.
        waitFor { page is ListNavFragment && list().adapter?.itemCount == 2 && list().childCount == 2 }
        assertEquals(listOf("Grid storage today", "Data for heat networks"),
            (0..1).map { list().getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
        choose("Energy")
        // Waits until the filtered adapter holds all seven rows as its initial values again; the
        // assertion then checks that it shows none of them.
        waitFor { page is ListNavFragment && (list().adapter as? FilterableListRecyclerAdapter<*>)?.initialValues?.size == 7 }
        assertEquals(0, list().adapter!!.itemCount)
    }

    /** A row themed with a disclosure colour shows its arrow tinted with it. */
    @Test
    fun aRowsDisclosureColourTintsItsArrow() {
        val arrow = firstRowThemed(mapOf("disclosure_color" to "#FF0000")).findViewById<ImageView>(R.id.image_arrow)
        assertEquals(Color.RED, ImageViewCompat.getImageTintList(arrow)!!.defaultColor)
        // The tint is applied to the arrow's own drawable, so the drawable must not be a plain
        // colour fill.
        assertFalse(arrow.drawable is ColorDrawable)
    }

    /** A row title themed for Android and for phones takes both branches on a phone. */
    @Test
    fun aRowTitleTakesBothItsAndroidAndItsPhoneTheme() {
        // The _android and _phone keys are platform and device branches; only the colour from the
        // Android branch is checked.
        val title = firstRowThemed(mapOf("title" to mapOf("_android" to mapOf("font_color" to "#0000FF"),
            "_phone" to mapOf("font_size" to "30")))).findViewById<TextView>(R.id.title)
        assertEquals(Color.BLUE, title.currentTextColor)
    }

    /** A grouped list over a list doc whose decoration is plain shows the rows it is given, under no headers. */
    @Test
    fun aGroupedListWithPlainDecorationShowsItsRows() {
        // Converted with the app's shared mapper; the cast works only if the mapper builds a
        // DecoratedNavDoc for this list_nav doc.
        val doc = ObjectMapperFactory.getMapper().convertValue(mapOf("_id" to "sessions", "navtype" to "list_nav",
            "decoration" to "plain"), NavDoc::class.java) as DecoratedNavDoc
        val adapter = GroupedListRecyclerAdapter(doc)
        adapter.addAll(listOf("Opening keynote", "Grid storage today").map { BaseRowInfo().apply { title = it } })
        // Two items means only the given rows are shown, with no header items added.
        assertEquals(2, adapter.itemCount)
    }

    /** A session row view bound to a session without a start time shows the start time of the next session bound to it. */
    @Test
    fun aSessionRowBoundAgainShowsTheStartTimeItHidBefore() {
        open(mapOf("_id" to "sessions", "navtype" to "list_nav", "title" to "Sessions", "ds" to sessions,
            "render" to mapOf("navtype" to "regularsession2row_nav", "mapping" to mapOf("title" to "{{title}}", "start" to "{{start}}"))))
        waitFor { page is ListNavFragment && list().childCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = list().adapter as FilterableListRecyclerAdapter<DecoratedNavDoc>
        // Appends a row whose start is empty, after the rows the source loaded.
        adapter.addAll(listOf(Session2RowInfo().apply { title = "Lunch"; subtitle = ""; start = "" }))
        // One holder is bound twice, as the RecyclerView does when it recycles a view.
        val holder = adapter.createViewHolder(list(), 0)
        // Binding the row without a start time comes first, so the start view is in its hidden
        // state.
        adapter.bindViewHolder(holder, adapter.itemCount - 1)
        // Rebinding to the first session must make the start time visible again and show "09:00".
        adapter.bindViewHolder(holder, 0)
        val start = holder.itemView.findViewById<TextView>(R.id.start)
        assertEquals(android.view.View.VISIBLE, start.visibility)
        assertEquals("09:00", start.text.toString())
    }

    /** Opens the sessions as a list nav whose rows are themed with [theme], and gives its first row. */
    private fun firstRowThemed(theme: Map<String, Any>): android.view.View {
        // The theme goes under render, so it applies to every row the list draws.
        open(mapOf("_id" to "sessions", "navtype" to "list_nav", "title" to "Sessions", "ds" to sessions,
            "render" to mapOf("navtype" to "txtdblrow_nav", "mapping" to mapOf("title" to "{{title}}"), "theme" to theme)))
        waitFor { page is ListNavFragment && list().childCount > 0 }
        return list().getChildAt(0)
    }

    /**
     * Looked up again on each call, because the filters screen replaces the current page and a new
     * list view comes back afterwards.
     */
    private fun list() = page.requireView().findViewById<RecyclerView>(R.id.list)

    /** Ticks [choice] on the filters screen the list's menu opens, and is done. */
    private fun choose(choice: String) {
        // Runs the activity's filtering menu item, which opens the filters screen.
        shadowOf(activity).optionsMenu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        waitFor { page is FilterFragment }
        val filters = page.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        // Only the filters list's attached children are searched, so the choice must be laid out
        // before it can be tapped.
        waitFor { texts(filters).contains(choice) }
        (0 until filters.childCount).map { filters.getChildAt(it) }.first { (it as? TextView)?.text == choice }.performClick()
        (page as FilterFragment).toolbar!!.menu.performIdentifierAction(R.id.menu_done, 0)
    }

    @Test
    fun carouselNavShowsItsItemsAsPagesAndTheLastPageTapRunsTheDocsEvents() {
        // caption_bottom is filled from each session's start; the last_page_tap event fires only
        // from the final page.
        open(mapOf("_id" to "tour", "navtype" to "carousel_nav", "title" to "Tour", "ds" to sessions,
            "render" to mapOf("mapping" to mapOf("title" to "{{title}}", "caption_bottom" to "{{start}}")),
            "on" to listOf(mapOf("event" to "last_page_tap", "target" to "prirero://closeLastNav"))))
        waitFor { page is CarouselNavFragment }
        val pager = page.requireView().findViewById<ViewPager>(R.id.pager)
        waitFor { pager.adapter!!.count == 7 }
        // The progress bar must be gone once the seven pages have loaded.
        assertEquals(android.view.View.GONE, page.requireView().findViewById<android.view.View>(R.id.loading_progressBar).visibility)
        // Index 6 is the last of the seven pages.
        pager.currentItem = 6
        // The ViewPager keeps only nearby pages as children, so the test waits until the last page
        // has been created.
        waitFor { texts(pager).contains("Farewell talk") }
        val targets = targets()
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { "Farewell talk" in texts(it) }
            .findViewById<android.view.View>(R.id.image).performClick()
        waitFor { targets.isNotEmpty() }
        assertEquals("prirero://closeLastNav", targets.single())
    }

    /**
     * The !! throws if the nav host has no primary fragment yet.
     */
    private val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun open(navDoc: Map<String, Any>) {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/")
        // The chosen event, as selecting it leaves it (storing it reads its hidden auth key).
        ServiceLocator.repository.event = event
        // The event is set in both places the screens read it from.
        ServiceLocator.miscUtils.event = event
        // The doc is serialised to JSON and URL-encoded so it can be carried as the query of the
        // opennav action.
        val json = URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(navDoc), "UTF-8")
        ActionManager.handleActions(listOf("prirero://opennav?$json"), page.requireView())
    }

    /** The function urls the screen hands to the activity from now on. */
    private fun targets(): List<String> {
        // This is the same list the receiver appends to, so callers can keep polling it after a
        // tap.
        val targets = mutableListOf<String>()
        ServiceLocator.appConfig.registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
                targets += intent.getStringExtra("target")!!
            }
        }, android.content.IntentFilter(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))
        return targets
    }

    /**
     * Gathers text from every TextView under view, including hidden and blank ones.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to ten seconds, idling the main looper and sleeping 20 ms each round; check
     * throws IllegalStateException with "timed out" at the deadline.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
