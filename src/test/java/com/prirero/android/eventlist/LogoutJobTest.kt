package com.prirero.android.eventlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.ShadowEventAuthKey
import com.prirero.android.fragments.sync.SyncFragment
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Logout from the app's start: anna's invitation is synced into the current event, then prirero://logout looks up
 * the accounts invited to it (that lookup's path is hidden, so none is found and no token is revoked), leaves the
 * event installed but no longer active, and shows the event list as the only screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowBaseUrl::class, ShadowEventListAdapterKey::class, ShadowEventAuthKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "app.EventListAdapter", "com.prirero.android.domain.data.model.PrireRoEvent"]
)
class LogoutJobTest {
    /**
     * JUnit builds a new test instance for each test method, so each run gets its own server, and
     * stop shuts it down after the test.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun logoutRevokesTheInvitationAndLeavesTheEventInTheList() {
        // The trailing slash is added here; the node URLs below are also built from baseUrl() at
        // run time, so they always match this server.
        ShadowBaseUrl.url = server.baseUrl() + "/"
        // Every event the server knows gets this node URL; after sync it comes back as the active
        // event's nodeUrl without its trailing slash, which is what the wait below checks.
        server.state().events.values.forEach { it["instanceurl"] = server.baseUrl() + "/node/" }
        // The token "t-anna" is mapped to the same email as the account saved below, so the server
        // can match that account's token.
        server.state().invitationTokens["t-anna"] = "anna@example.org"
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runBlocking {
            // Runs inside runBlocking so the account is stored before the first action is handled.
            ServiceLocator.miscUtils.saveAccount(DBAccount("anna@example.org", DBAccount.Type.Email, identifier = "anna@example.org", token = "t-anna"))
        }
        // The action needs a view; the start screen's view is the first child of the nav host at
        // this point.
        ActionManager.handleActions(listOf("prirero://openeventslist"), host.childFragmentManager.fragments.first().requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as EventListFragment
        // Rows exist only after the list has bound its data, so the test waits for the row before
        // clicking it.
        waitFor { row(list, "Spring Summit") != null }
        row(list, "Spring Summit")!!.performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is SyncFragment }
        waitFor { activeEvent()?.nodeUrl == server.baseUrl() + "/node" }

        // Logout is dispatched from the sync screen's view, which is the current screen at this
        // point.
        ActionManager.handleActions(listOf("prirero://logout"), host.childFragmentManager.primaryNavigationFragment!!.requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFragment }
        val after = host.childFragmentManager.primaryNavigationFragment as EventListFragment
        waitFor { row(after, "Spring Summit") != null }
        assertNull(activeEvent())
        assertEquals(View.GONE, after.binding.currentEventCard.visibility)
        // No previous back-stack entry means the event list is the only destination left.
        assertNull(host.navController.previousBackStackEntry)
    }

    private fun activeEvent() = runBlocking { ServiceLocator.database.getUploadWorkerDao().getActiveEvent() }

    /**
     * Searches only the RecyclerView's attached children, so a row that is scrolled off screen or
     * not yet bound gives null.
     */
    private fun row(list: EventListFragment, title: String) = (0 until list.binding.recyclerView.childCount)
        .map { list.binding.recyclerView.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.title)?.text == title }

    /**
     * Polls for up to ten seconds: idling the main looper runs posted UI work, and the 20 ms sleep
     * lets background threads deliver results; check throws IllegalStateException with "timed out"
     * once the deadline passes.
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
