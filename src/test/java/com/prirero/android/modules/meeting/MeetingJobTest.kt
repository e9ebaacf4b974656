package com.prirero.android.modules.meeting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.runRemoteAction
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.net.URLEncoder
import java.time.Duration

/**
 * From the app's start a newmeeting_nav doc opens (opennav), the form is filled (title, a participant found by
 * search, a duration, a date and time, a location) and the create button books the meeting on the stand-in server.
 * Script URLs come from a hidden helper, so the test takes over behind that read: the search answer goes to the
 * presenter, the create script goes out with the params the presenter set on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"])
class MeetingJobTest {
    private val server = StandInServer().start(0)
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun aFilledFormBooksTheMeeting() {
        val ui = openNewMeeting()
        val activity = ui.requireActivity()
        val view = ui.requireView()
        val create = view.findViewById<Button>(R.id.createButton)

        view.findViewById<EditText>(R.id.titleTextInputEdit).setText("Grid planning")
        // A typed name is searched on the server (behind the hidden URL helper: the search script is posted and its
        // answer handed to the presenter as the search hands it).
        val participants = view.findViewById<AutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
        participants.setText("oka")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        answerSearch(ui)
        assertEquals("Ben Okafor", participants.adapter.getItem(0).toString())
        // The suggestion is tapped in the dropdown's list.
        val dropDown = ListView(activity).apply { adapter = participants.adapter }
        participants.onItemClickListener.onItemClick(dropDown, null, 0, 0)
        assertEquals(listOf("p-ben"), ui.presenter.buildMeetingParams()["participants"])
        val start = pickTomorrowAtTen(ui)
        assertTrue(!create.isEnabled)
        view.findViewById<EditText>(R.id.locationTextInputEdit).setText("Room B")
        assertTrue(create.isEnabled)
        create.performClick()
        val action = (ui.navDoc as MeetingNavDoc).actions.actionButton
        waitFor { action.params != null }

        // Behind the hidden URL helper: the create script goes out with the params the presenter set on it.
        val booked = runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + action.path, action.params!!) }
        @Suppress("UNCHECKED_CAST")
        val meeting = ((booked as NetworkResult.Success<*>).data as Map<String, Any?>)["response"] as Map<String, Any?>
        assertEquals(listOf("Grid planning", listOf("p-ben"), "Room B", 30), listOf(meeting["title"], meeting["participants"], meeting["location"], meeting["duration"]))
        assertEquals(DateTime(start.year, start.monthOfYear, start.dayOfMonth, 10, 0).millis / 1000, (meeting["start_ts"] as Number).toLong())
    }

    @Test
    fun removingTheLastParticipantDisablesTheCreateButton() {
        val ui = openNewMeeting()
        val activity = ui.requireActivity()
        val view = ui.requireView()
        val create = view.findViewById<Button>(R.id.createButton)
        view.findViewById<EditText>(R.id.titleTextInputEdit).setText("Grid planning")
        answerSearch(ui)
        val participants = view.findViewById<AutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)
        participants.onItemClickListener.onItemClick(ListView(activity).apply { adapter = participants.adapter }, null, 0, 0)
        pickTomorrowAtTen(ui)
        view.findViewById<EditText>(R.id.locationTextInputEdit).setText("Room B")
        assertTrue(create.isEnabled)
        // The participant's row is removed with its icon.
        view.findViewById<ViewGroup>(R.id.participantsContainerList).getChildAt(0).findViewById<View>(R.id.icon).performClick()
        assertFalse(create.isEnabled)
    }

    @Test
    fun theDurationDialogClosesWhenTheDeviceIsRotated() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val button = openNewMeeting(controller).requireView().findViewById<Button>(R.id.selectDurationButton)
        // The button ignores taps within its throttle of the clock's start, which the sandbox's clock is still in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        button.performClick()
        fun host() = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun ui() = host().childFragmentManager.primaryNavigationFragment as? NewMeetingNavUi
        waitFor { ui()!!.childFragmentManager.findFragmentByTag("duration_picker") != null }

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ui()!!.childFragmentManager.findFragmentByTag("duration_picker"))
    }

    /** Opens the new-meeting screen through an opennav action, as the participant p-anna of the stand-in's event. */
    private fun openNewMeeting(controller: ActivityController<PrireRoActivity> = Robolectric.buildActivity(PrireRoActivity::class.java).setup()): NewMeetingNavUi {
        val activity = controller.get()
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node")
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val doc = mapOf(
            "_id" to "nav_newmeeting", "navtype" to "newmeeting_nav",
            "search_on_demand" to true,
            "durations_list" to mapOf("ds" to mapOf("type" to "enum", "source" to listOf(mapOf("duration" to 30, "title" to "30 min")))),
            "actions" to mapOf("send_button" to mapOf("path" to "meetings/create-meeting"))
        )
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val json = URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(doc), "UTF-8")
        ActionManager.handleActions(listOf("prirero://opennav?$json"), host.childFragmentManager.fragments.first().requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is NewMeetingNavUi }
        return host.childFragmentManager.primaryNavigationFragment as NewMeetingNavUi
    }

    /** Hands the stand-in's answer to the search for "oka" to the presenter, as the search hands it. */
    private fun answerSearch(ui: NewMeetingNavUi) {
        val found = runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + "chats/participants_search", mapOf("searchTerm" to "oka")) }
        @Suppress("UNCHECKED_CAST")
        ui.presenter.onSearchResults("oka", ((found as NetworkResult.Success<*>).data as Map<String, Any?>)["response"] as List<Map<String, Any?>>)
    }

    /** Picks 30 minutes tomorrow at 10:00 and gives that day. */
    private fun pickTomorrowAtTen(ui: NewMeetingNavUi): DateTime {
        ui.onDurationSelected(30, "30 min")
        val start = DateTime.now().plusDays(1)
        ui.presenter.onDateSelected(start.year, start.monthOfYear, start.dayOfMonth)
        ui.presenter.onTimeSelected(10, 0)
        return start
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
