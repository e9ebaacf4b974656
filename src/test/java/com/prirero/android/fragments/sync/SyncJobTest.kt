package com.prirero.android.fragments.sync

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

/**
 * Event sync from the app's start: prirero://openeventslist shows the invitations of the signed-in account; tapping
 * one opens the sync, which reads the event's node info from the backend, loads the event from its node and stores it
 * as the current event, so the event list shows it. An event the backend refuses (not ready) ends in the error dialog,
 * whose button leads back to the event list. A second invitation synced after the first becomes the current event, the
 * first one staying installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowBaseUrl::class, ShadowEventListAdapterKey::class, ShadowEventAuthKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "app.EventListAdapter", "com.prirero.android.domain.data.model.PrireRoEvent"],
    qualifiers = "h1600dp"
)
class SyncJobTest {
    /**
     * A new server per test instance; openEventList edits its state() before the first activity.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun anInvitationSyncsIntoTheCurrentEvent() {
        val host = openEventList()
        tapRow(host, "Spring Summit")
        // The expected nodeUrl has no trailing slash, although each event's instanceurl was set
        // with one.
        waitFor { runBlocking { ServiceLocator.miscUtils.database.getUploadWorkerDao().getActiveEvent() }?.nodeUrl == server.baseUrl() + "/node" }
        val event = runBlocking { ServiceLocator.miscUtils.database.getUploadWorkerDao().getActiveEvent() }!!
        assertEquals("SPRING2025" to server.baseUrl() + "/node", event.actCode to event.nodeUrl)
        // eventDescription carries the event's title, the same text as the tapped row.
        assertEquals("Spring Summit", event.eventDescription["title"])

        // Opening the list again must show the stored event as the current one.
        val list = openEventList()
        waitFor { list.binding.currentEventTitle.text.toString() == "Spring Summit" }
    }

    @Test
    fun aSecondEventSyncsBesideTheFirst() {
        // A second event code is added to the account before the list is first opened, so its
        // invitation appears beside the others.
        @Suppress("UNCHECKED_CAST")
        (server.state().accounts["anna@example.org"]!!["events"] as MutableList<Any>).add("AUTUMN2025")
        tapRow(openEventList(), "Spring Summit")
        // eid and nodeUrl are awaited together, so the first sync has finished before the second
        // row is tapped.
        waitFor { activeEvent()?.let { it.eid to it.nodeUrl } == "ev-spring-2025" to server.baseUrl() + "/node" }
        tapRow(openEventList(), "Autumn Forum")
        waitFor { activeEvent()?.let { it.eid to it.nodeUrl } == "ev-autumn-2025" to server.baseUrl() + "/node" }

        // single fails if the first event is missing or stored twice, so the second sync must have
        // added an event next to it.
        val stored = runBlocking { ServiceLocator.miscUtils.database.getUploadWorkerDao().getEvents() }
        assertEquals(server.baseUrl() + "/node", stored.single { it.eid == "ev-spring-2025" }.nodeUrl)
        val list = openEventList()
        waitFor { list.binding.currentEventTitle.text.toString() == "Autumn Forum" }
    }

    @Test
    fun aRefusedEventShowsTheErrorAndLeadsBackToTheList() {
        // Tapping the draft invitation ends in the error dialog, whose message is compared as the
        // key itself.
        tapRow(openEventList(), "Draft")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("instantiation.event_not_ready", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button must lead back to the list; host() is read anew on each poll since
        // navigation changes the primary fragment.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { host().childFragmentManager.primaryNavigationFragment is EventListFragment }
    }

    /**
     * Created by the first openEventList of a test; later calls reuse it, so the server edits and
     * the sign-in happen once.
     */
    private lateinit var activity: PrireRoActivity

    /**
     * Null until an event is active, which keeps the waits' let chains unequal.
     */
    private fun activeEvent() = runBlocking { ServiceLocator.miscUtils.database.getUploadWorkerDao().getActiveEvent() }

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Signs anna in (her account with its invitation token), then opens the event list as the app's link does. */
    private fun openEventList(): EventListFragment {
        if (!::activity.isInitialized) {
            // Set before the activity is built, so ShadowBaseUrl already gives the server root
            // when the activity starts.
            ShadowBaseUrl.url = server.baseUrl() + "/"
            server.state().events.values.forEach { it["instanceurl"] = server.baseUrl() + "/node/" }
            @Suppress("UNCHECKED_CAST")
            (server.state().accounts["anna@example.org"]!!["events"] as MutableList<Any>).add("DRAFT2026")
            // Maps the token t-anna to the account; the same token is saved with the account
            // below.
            server.state().invitationTokens["t-anna"] = "anna@example.org"
            activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
            runBlocking {
                ServiceLocator.miscUtils.saveAccount(DBAccount("anna@example.org", DBAccount.Type.Email, identifier = "anna@example.org", token = "t-anna"))
            }
        }
        // The nav host's first child fragment supplies the view handleActions needs.
        ActionManager.handleActions(listOf("prirero://openeventslist"), host().childFragmentManager.fragments.first().requireView())
        waitFor { host().childFragmentManager.primaryNavigationFragment is EventListFragment }
        return host().childFragmentManager.primaryNavigationFragment as EventListFragment
    }

    /**
     * Waits for the row to be laid out before clicking, then for SyncFragment, so callers start
     * from the sync screen.
     */
    private fun tapRow(list: EventListFragment, title: String) {
        waitFor { row(list, title) != null }
        row(list, title)!!.performClick()
        waitFor { host().childFragmentManager.primaryNavigationFragment is SyncFragment }
    }

    /**
     * Only attached children are searched; a row off screen gives null, and a wait on it times
     * out.
     */
    private fun row(list: EventListFragment, title: String) = (0 until list.binding.recyclerView.childCount)
        .map { list.binding.recyclerView.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title }

    /**
     * Idles the main looper between checks and sleeps 20 ms so work on other threads, such as
     * server and DAO calls, can finish; throws after about 10 seconds.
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
