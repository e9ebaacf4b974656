package com.prirero.android.eventlist

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.prirero.android.PrireRoActivity
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The event list from the app's start: prirero://openeventslist opens it over the installed events (the current one
 * in its card, the others as rows); a long tap on a row and OK in the removal dialog removes that event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowEventListAdapterKey::class], instrumentedPackages = ["app.EventListAdapter"], qualifiers = "h1600dp")
class EventListJobTest {

    @Test
    fun openEventsListShowsTheInstalledEventsAndALongTapRemovesOne() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The events as a sync leaves them (storing one through the DAO reads its hidden auth key).
        install("ev-spring", "Spring Summit", active = true)
        // Only Spring is active, so it is expected in the card and the other two in the rows.
        install("ev-autumn", "Autumn Forum", active = false)
        install("ev-winter", "Winter Expo", active = false)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The action is handled against the view of the host's first child fragment, which is the
        // page shown after start.
        ActionManager.handleActions(listOf("prirero://openeventslist"), host.childFragmentManager.fragments.first().requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as EventListFragment
        // containsAll keeps the check independent of row order and of any other rows.
        waitFor { titles(list).containsAll(listOf("Autumn Forum", "Winter Expo")) }
        assertEquals("Spring Summit", list.binding.currentEventTitle.text.toString())

        val winter = (0 until list.binding.recyclerView.childCount).map { list.binding.recyclerView.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "Winter Expo" }
        // The removal dialog is a fragment in the list's child fragment manager and is waited for
        // rather than looked up at once.
        winter.performLongClick()
        waitFor { list.childFragmentManager.findFragmentByTag("remove_installed_event_dialog") != null }
        val dialog = (list.childFragmentManager.findFragmentByTag("remove_installed_event_dialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { "Winter Expo" !in titles(list) }
        // Winter is gone from the table; the two that remain are expected in the order they were
        // inserted.
        val stored = runBlocking { ServiceLocator.database.getUploadWorkerDao().getEvents() }.map { it.eid }
        assertEquals(listOf("ev-spring", "ev-autumn"), stored)
    }

    /** In a sandbox of its own (an unrelated package instrumented too): the app's services keep the database of a sandbox's first test. */
    @Test
    @Config(instrumentedPackages = ["com.prirero.android.attributions"])
    fun theRemovalDialogClosesWhenTheDeviceIsRotated() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        install("ev-spring", "Spring Summit", active = true)
        install("ev-winter", "Winter Expo", active = false)
        // Looked up afresh on every call, because recreate replaces the activity and its
        // fragments; list gives null while the new list is not yet the primary fragment.
        fun host() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun list() = host().childFragmentManager.primaryNavigationFragment as? EventListFragment
        ActionManager.handleActions(listOf("prirero://openeventslist"), host().childFragmentManager.fragments.first().requireView())
        waitFor { list()?.let { "Winter Expo" in titles(it) } == true }
        val winter = (0 until list()!!.binding.recyclerView.childCount).map { list()!!.binding.recyclerView.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "Winter Expo" }
        winter.performLongClick()
        waitFor { list()!!.childFragmentManager.findFragmentByTag("remove_installed_event_dialog") != null }

        // recreate destroys the activity and builds a new one, as a rotation does; the dialog was
        // shown but never confirmed.
        controller.recreate()
        waitFor { list()?.let { "Winter Expo" in titles(it) } == true }
        assertNull(list()!!.childFragmentManager.findFragmentByTag("remove_installed_event_dialog"))
        val stored = runBlocking { ServiceLocator.database.getUploadWorkerDao().getEvents() }.map { it.eid }
        // With no confirmed removal, Winter stays stored next to Spring.
        assertEquals(listOf("ev-spring", "ev-winter"), stored)
    }

    /**
     * Inserts an event row with raw SQL rather than through the DAO; the 39 columns and the 39
     * values line up by position, with one ? per value. For install("ev-winter", "Winter Expo",
     * false) the row gets eid ev-winter, appEIDPID ev-winter-p-1, actCode EV-WINTER,
     * eventDescription {"title":"Winter Expo"} and activeEvent 0.
     */
    private fun install(eid: String, title: String, active: Boolean) {
        val columns = "eid,pid,appEIDPID,actCode,authKey,imgUrl,isActivating,isInvitation,isTestEvent,languages,mixPanelPID," +
            "activationUUID,privateKey,manifest,nodeUrl,parentEvent,categoryId,eventDescription,eventSettings,eventConfig," +
            "eventActions,i18n,analyticsEndpoint,theme,allNavs,menuItems,bottomBarItems,offlineBannerUrl,offlineAgenda," +
            "lastOfflineRefreshMillis,dynamicExtensions,config,user,timeZoneName,stage,activeEvent," +
            "isActivationStoryboardChecked,streamID3Enabled,anonymizedPid"
        val values = arrayOf<Any>(eid, "p-1", "$eid-p-1", eid.uppercase(), "key", "", 0, 0, 0, "[]", "", "", "", "{}", "", "",
            "", "{\"title\":\"$title\"}", "{}", "{}", "{}", "{}", "", "{}", "{}", "{}", "{}", "", "{}", 0, "{}", "{}", "{}",
            "UTC", "PRODUCTION", if (active) 1 else 0, 0, "{}", "")
        ServiceLocator.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO events ($columns) VALUES (${values.joinToString(",") { "?" }})", values)
        // The write bypasses the DAO, so Room does not see it on its own; refreshing the
        // invalidation tracker lets observers of the events table pick up the new row.
        ServiceLocator.database.invalidationTracker.refreshVersionsAsync()
    }

    private fun titles(list: EventListFragment): List<String> {
        // Counts only the rows attached as RecyclerView children; the class's h1600dp qualifier
        // gives the screen room for all of them.
        return (0 until list.binding.recyclerView.childCount).map {
            list.binding.recyclerView.getChildAt(it).findViewById<TextView>(R.id.title).text.toString()
        }
    }

    /**
     * Each round runs the pending main-looper tasks and sleeps 20 ms; after ten seconds check
     * throws "timed out".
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
