package com.prirero.android.fragments.agenda

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentEnumNavBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.fragments.FilterFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.fragments.SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
import o.ShadowScriptUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.net.URLEncoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

/**
 * The agenda from the app's start: an action url opens an agenda nav whose days and sessions come from the agenda
 * app scripts of the stand-in server (4 sessions a page); a session row opens its details, which add it to the
 * device calendar; a sessions list pages its days, and a filter chosen on the filters screen narrows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowScriptUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver"])
class AgendaJobTest {

    /**
     * Port 0 picks a free port; the node URLs the tests set are built from baseUrl() afterwards.
     */
    private val server = StandInServer().start(0)
    /**
     * Replaced by open and after recreate, so page always reads the current activity's fragments.
     */
    private lateinit var activity: PrireRoActivity
    /**
     * Kept so a test can recreate the activity; each call to open builds a new controller.
     */
    private lateinit var controller: ActivityController<PrireRoActivity>

    @After
    fun stop() = server.stop()

    @Test
    fun agendaShowsItsDaysAndPagesTheSessionsOfADay() {
        val agenda = openAgenda()
        val pager = agenda.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        // Two pages, one for each day the calendar script answers.
        waitFor { pager.adapter!!.count == 2 }
        assertEquals(listOf("Tue 1 Apr", "Wed 2 Apr"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        val list = dayList(agenda)
        // Only the first three rows are awaited and compared, since more may be attached once
        // further pages load.
        waitFor { titles(list).size >= 3 }
        assertEquals(listOf("Opening keynote", "Grid storage today", "Wind at sea"), titles(list).take(3))
        // Scrolling near the end makes the list load the next page; the item count reaches 5 only
        // after that load, since the first page holds 4 sessions.
        list.scrollToPosition(2)
        waitFor { list.adapter!!.itemCount == 5 }
        // titles reads only attached rows, so the new last row is scrolled into view before its
        // title is looked for.
        list.scrollToPosition(4)
        waitFor { "Closing panel" in titles(list) }
    }

    @Test
    fun aSearchNarrowsTheSessionsAndOneThatMatchesNothingShowsTheNoResultsLabel() {
        // The search term goes into the nav doc as search_term; "hall" matches two sessions.
        val list = dayList(openAgenda("hall"))
        waitFor { titles(list).isNotEmpty() }
        assertEquals(listOf("Opening keynote", "Closing panel"), titles(list))
        // A second agenda opens on a new activity. The no-data label is looked up through the
        // list's parent because it sits beside the list.
        val empty = (dayList(openAgenda("zzz")).parent as View).findViewById<TextView>(R.id.noDataDescription)
        // isShown also needs every ancestor visible, so it holds only once the screen actually
        // shows the empty state.
        waitFor { empty.isShown }
        assertEquals("No session matches", empty.text.toString())
    }

    @Test
    fun aSessionOpensItsDetailsWhichAddItToTheCalendar() {
        val list = dayList(openAgenda())
        waitFor { titles(list).isNotEmpty() }
        list.getChildAt(0).performClick()
        waitFor { page is EnumNavFragment }
        val rows = FragmentEnumNavBinding.bind(page.requireView()).content
        // The details show the title, the time range with the room, and the calendar action as
        // three text rows, in this order.
        assertEquals(listOf("Opening keynote", "09:00 - 09:45, Main hall", "Add to calendar"),
            (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        val calendar = ComponentName("calendar", "Calendar")
        shadowOf(activity.packageManager).addActivityIfNotPresent(calendar)
        shadowOf(activity.packageManager).addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_INSERT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataAuthority("com.android.calendar", null)
            addDataPath("/events", 0)
        })
        // The third row is the add-to-calendar action.
        rows.getChildAt(2).performClick()
        // The calendar is started for a result, so it is read through the for-result queue rather
        // than nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val insert = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Opening keynote", insert.getStringExtra(CalendarContract.Events.TITLE))
        // Begin time in milliseconds since the epoch, the unit this extra carries.
        assertEquals(1743498000_000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Main hall", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    }

    @Test
    fun aRowOfAnUnknownTypeShowsAsARegularSession() {
        // The day's sessions come from a named source of the event, which the blocks/source script answers.
        @Suppress("UNCHECKED_CAST")
        (server.state().eventById("ev-spring-2025")["block_sources"] as MutableMap<String, Any?>)["agenda-rows"] =
            mapOf("response" to listOf(mapOf("row_type" to "workshop", "id" to "s-08", "title" to "Poster walk")))
        // The ds asks blocks/source for the agenda-rows source set above; its single row has the
        // row_type "workshop", which the test treats as unknown.
        open(mapOf("_id" to "agenda", "navtype" to "agenda_nav", "title" to "Agenda",
            "agenda_days_ds" to mapOf("type" to "javascript", "source" to "agenda/calendar"),
            "ds" to mapOf("type" to "javascript", "source" to "blocks/source", "params" to mapOf("name" to "agenda-rows")),
            "no_content" to mapOf("label" to "No sessions")))
        waitFor { page is AgendaNavFragment }
        val list = dayList(page as AgendaNavFragment)
        val empty = (list.parent as View).findViewById<TextView>(R.id.noDataDescription)
        // Waiting for either rows or the empty label lets a wrongly empty list end the wait early,
        // so the assert reports it instead of a timeout.
        waitFor { titles(list).isNotEmpty() || empty.isShown }
        assertEquals(listOf("Poster walk"), titles(list))
    }

    @Test
    fun aSessionTagWithoutColoursShowsInTheFallbackColours() {
        // The server's sessions are changed before the agenda opens, so the first load already
        // carries the tag.
        @Suppress("UNCHECKED_CAST")
        val sessions = (server.state().eventById("ev-spring-2025")["agenda"] as Map<String, Any?>)["sessions"] as List<MutableMap<String, Any?>>
        // The tag has a label and no colour keys.
        sessions[0]["tags"] = listOf(mapOf("label" to "Keynote"))
        val list = dayList(openAgenda())
        waitFor { titles(list).isNotEmpty() }
        // The first tag view of the first attached row.
        val tag = list.getChildAt(0).findViewById<ViewGroup>(R.id.tagsLayout).getChildAt(0) as TextView
        assertEquals("Keynote", tag.text.toString())
        assertEquals(Color.WHITE, tag.currentTextColor)
    }

    /** A sessions list of the agenda script, one page a day, each session as a title and subtitle row. */
    private val sessionsNav = mapOf("_id" to "sessions", "navtype" to "sessionslist_nav", "title" to "Sessions",
        "ds" to mapOf("type" to "javascript", "source" to "agenda/list"),
        "render" to mapOf("navtype" to "txtdblrow_nav", "mapping" to mapOf("title" to "{{title}}", "subtitle" to "{{subtitle}}"),
            "regular" to mapOf("navtype" to "txtdblrow_nav", "mapping" to mapOf("title" to "{{title}}", "subtitle" to "{{subtitle}}")),
            "pagination" to mapOf("title" to "{{day}}")))

    @Test
    fun sessionsListShowsTheSessionsOfEachDay() {
        open(sessionsNav)
        waitFor { page is SessionsNavFragment }
        val pager = page.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        waitFor { pager.adapter!!.count == 2 }
        // The sessions list titles its pages with the raw day value through the pagination
        // mapping, unlike the agenda's formatted day names.
        assertEquals(listOf("2025-04-01", "2025-04-02"), (0..1).map { pager.adapter!!.getPageTitle(it).toString() })
        // The pager keeps several day lists attached, so the list with 5 items is searched for
        // instead of assuming the first child.
        waitFor { (0 until pager.childCount).any { (pager.getChildAt(it) as RecyclerView).adapter!!.itemCount == 5 } }
        val list = (0 until pager.childCount).map { pager.getChildAt(it) as RecyclerView }.first { it.adapter!!.itemCount == 5 }
        waitFor { list.childCount > 0 }
        assertEquals("Opening keynote", titles(list).first())
    }

    @Test
    fun sessionsListFilterChosenOnTheFiltersScreenNarrowsTheDaysSessions() {
        // The filter is keyed on each session's subtitle, so its values are the rooms.
        open(sessionsNav + ("filter" to listOf(mapOf("title" to "Room", "key" to "{{subtitle}}"))))
        waitFor { page is SessionsNavFragment && pager().adapter!!.count == 2 }
        // Opens the filters screen through the activity's options menu item.
        shadowOf(activity).optionsMenu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        waitFor { page is FilterFragment }
        val filters = page.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        waitFor { (0 until filters.childCount).any { (filters.getChildAt(it) as? TextView)?.text == "Room A" } }
        (0 until filters.childCount).map { filters.getChildAt(it) }.first { (it as? TextView)?.text == "Room A" }.performClick()
        (page as FilterFragment).toolbar!!.menu.performIdentifierAction(R.id.menu_done, 0)
        // The keynote's absence shows the filter has applied, since the unfiltered first day lists
        // it first.
        waitFor { page is SessionsNavFragment && pager().adapter!!.count == 2 && dayTitles().isNotEmpty() && "Opening keynote" !in dayTitles() }
        // Only the Room A sessions of the first day remain, in this order.
        assertEquals(listOf("Grid storage today", "Data for heat networks"), dayTitles())
    }

    /** A day page rebuilt with the activity (a rotation) shows its sessions again. */
    @Test
    fun aSessionsPageRebuiltWithTheActivityKeepsItsSessions() {
        open(sessionsNav)
        waitFor { page is SessionsNavFragment && dayTitles().isNotEmpty() }
        // recreate destroys and rebuilds the activity, so the field is replaced to reach the new
        // fragments.
        activity = controller.recreate().get()
        waitFor { page is SessionsNavFragment && pager().adapter!!.count == 2 && dayTitles().isNotEmpty() }
        assertEquals("Opening keynote", dayTitles().first())
    }

    @Test
    fun aSessionsLoadWithAQueryKeepsItsAnswerUnderThatQuery() {
        // The event's node URL matches the handler's path below, and the event goes on misc utils,
        // whose pages database the check reads.
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/")
        ServiceLocator.miscUtils.event = event
        // Answers any request to this path with an empty sessions list; the test checks storage,
        // not contents.
        server.register("/node/sessions-page", object : StandInServer.JsonHandler(server.state()) {
            override fun handle(method: String, path: String, body: Map<String, Any>, query: Map<String, String>) =
                StandInServer.Reply.ok(mapOf("sessions" to listOf<Any>()))
        })
        val url = server.baseUrl() + "/node/sessions-page"
        val query = mapOf("day" to 2)
        runBlocking {
            // Collecting with a collector that drops every value runs the load to its end inside
            // runBlocking.
            SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x5(ServiceLocator.miscUtils, url, query, true)(FlowCollector {})
            // The answer is stored under the URL, the query's hashCode and the event's appEIDPID,
            // so a later load with an equal query map finds it.
            assertNotNull(ServiceLocator.miscUtils.pages.getUploadWorkerDao().getResponse(url, query.hashCode(), event.appEIDPID))
        }
    }

    /**
     * Looked up afresh on each call, since the pager belongs to whichever page is primary.
     */
    private fun pager() = page.requireView().findViewById<ViewPager>(R.id.sessions_pager)

    /** The session titles the pager's first day shows. */
    private fun dayTitles(): List<String> = (0 until pager().childCount).map { pager().getChildAt(it) }
        .filterIsInstance<RecyclerView>().firstOrNull { titles(it).any { t -> t.isNotEmpty() } && it.adapter!!.itemCount == it.childCount }
        ?.let { titles(it) }.orEmpty()

    /**
     * The !! throws while no fragment is primary, for example before the first navigation has
     * finished.
     */
    private val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun openAgenda(search: String? = null): AgendaNavFragment {
        // With no search the doc carries search_term as null.
        open(mapOf("_id" to "agenda", "navtype" to "agenda_nav", "title" to "Agenda",
            "agenda_days_ds" to mapOf("type" to "javascript", "source" to "agenda/calendar"),
            "ds" to mapOf("type" to "javascript", "source" to "agenda/sessions"),
            "search_term" to search, "no_results" to mapOf("label" to "No session matches")))
        waitFor { page is AgendaNavFragment }
        return page as AgendaNavFragment
    }

    /** Opens a nav doc from the app's start, the spring event chosen, as an opennav action url opens it. */
    private fun open(navDoc: Map<String, Any?>) {
        // Each call starts a new activity from the app's start, dropping any earlier one.
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        activity = controller.get()
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/")
        // The chosen event, as selecting it leaves it (storing it reads its hidden auth key).
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        // The nav doc travels as URL-encoded JSON after opennav?.
        val json = URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(navDoc), "UTF-8")
        // The action runs from the start page's view, which setup must already have made the
        // primary fragment.
        ActionManager.handleActions(listOf("prirero://opennav?$json"), page.requireView())
    }

    private fun dayList(agenda: AgendaNavFragment): RecyclerView {
        // The agenda keeps its day pages as child fragments; only a resumed one is the day on
        // screen.
        waitFor { agenda.childFragmentManager.fragments.any { it is AgendaDayFragment && it.isResumed } }
        val day = agenda.childFragmentManager.fragments.first { it is AgendaDayFragment && it.isResumed }
        return (day as AgendaDayFragment).binding.recyclerView
    }

    /**
     * Polls like the other job tests but gives up after ten seconds: it idles the main looper,
     * sleeps 20 ms so background loading progresses, and throws "timed out" at the deadline.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reads only rows attached to the list, so titles scrolled off or not yet laid out are
     * missing; rows without a title view are skipped.
     */
    private fun titles(list: RecyclerView): List<String> = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString()
    }
}
