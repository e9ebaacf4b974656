package com.prirero.android.notes

import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
import o.ShadowScriptUrl
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.net.URLEncoder

/**
 * A note document from the app's start: a note nav loads its note through its data source (notes/get-note of the
 * stand-in server), the text written in it is saved through the nav's save script (notes/save-note) when the
 * screen is left, and the note opened again shows it; the nav's delete script (notes/delete-note) removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowScriptUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver"])
class NoteJobTest {

    /**
     * Port 0 lets the server take a free port, and baseUrl() then reports it. JUnit makes a new
     * instance for each test, so each test gets its own server and state.
     */
    private val server = StandInServer().start(0)

    /**
     * Runs after every test, including failed ones, so no server is left listening.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun aNoteWrittenIsSavedWhenLeftAndShownWhenOpenedAgain() {
        // setup() takes the activity through create, start and resume. The controller is kept so
        // the test can pause and resume the activity later.
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val host = start(controller)
        open(host).setText("Ask about the Q3 chart")
        // Pausing the activity is what leaves the note screen. The save reaches the server
        // asynchronously, so the next line polls the stored body instead of asserting at once.
        controller.pause()
        waitFor { note()?.get("body") == "Ask about the Q3 chart" }
        controller.resume()
        // A second open yields a new NoteNavUi, and its text can only come from the note loaded
        // back from the server.
        val again = open(host)
        waitFor { again.text.toString() == "Ask about the Q3 chart" }
    }

    /** The delete script removes the note and its answer leaves the screen; the text changed before is not saved again. */
    @Test
    fun aDeletedNoteIsRemovedAndItsScreenLeft() {
        val host = start(Robolectric.buildActivity(PrireRoActivity::class.java).setup())
        // Seeds note-1 under the same lock that note() takes, so the server never sees a
        // half-built map.
        synchronized(server.state()) {
            server.state().eventById("ev-spring-2025")["notes"] = linkedMapOf("note-1" to mapOf("_id" to "note-1", "body" to "Old note"))
        }
        // Adds a delete_button action beside save. The default actions of open carry only save.
        val text = open(host, mapOf("save" to mapOf("path" to "notes/save-note"), "delete_button" to mapOf("path" to "notes/delete-note")))
        waitFor { text.text.toString() == "Old note" }
        text.setText("Old note, changed")
        (text.parent as LinearLayout).getChildAt(1).performClick()
        // The delete's answer has left the screen once the primary nav fragment is no longer a
        // NoteNavUi.
        waitFor { host.childFragmentManager.primaryNavigationFragment !is NoteNavUi }
        // A fixed 50 rounds of idling and sleeping give a late save of the changed text time to
        // land. Asserting null right away could pass before such a save arrived.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(note())
    }

    private fun start(controller: ActivityController<PrireRoActivity>): NavHostFragment {
        // The node url ends in "/node/" and points at this test's server.
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/")
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        return controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun open(host: NavHostFragment, actions: Map<String, Any> = mapOf("save" to mapOf("path" to "notes/save-note"))): EditText {
        val navDoc = mapOf("_id" to "nav_note", "navtype" to "note_nav", "title" to "My notes", "doc_id" to "note-1",
            "parent_doc_id" to "summit-slides", "ds" to mapOf("type" to "javascript", "source" to "notes/get-note",
                "params" to mapOf("doc_id" to "note-1")), "actions" to actions)
        // Captured before the open, so the wait below can tell a newly opened NoteNavUi from one
        // already shown.
        val shown = host.childFragmentManager.primaryNavigationFragment
        ActionManager.handleActions(listOf("prirero://opennav?" + URLEncoder.encode(
            ObjectMapperFactory.getMapper().writeValueAsString(navDoc), "UTF-8")), (shown ?: host).requireView())
        // Also waits for isResumed, so requireView() below has a live view.
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is NoteNavUi && it !== shown && it.isResumed } }
        val note = host.childFragmentManager.primaryNavigationFragment as NoteNavUi
        // The EditText is child 0 of notesLayout. The delete test clicks child 1 of the same
        // layout.
        return note.requireView().findViewById<LinearLayout>(R.id.notesLayout).getChildAt(0) as EditText
    }

    /**
     * Returns null when the event has no notes map or when note-1 is absent from it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun note() = synchronized(server.state()) {
        (server.state().eventById("ev-spring-2025")["notes"] as Map<String, Map<String, Any?>>?)?.get("note-1")
    }

    /**
     * Polls the condition on the test thread every 20 ms, idling the main looper between checks.
     * After 10 seconds check throws IllegalStateException("timed out").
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
