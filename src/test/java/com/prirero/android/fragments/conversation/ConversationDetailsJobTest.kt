/*
 * Drives a conversation's details screen end to end under Robolectric against a StandInServer. A
 * message is first posted through the send-message script so conversation c7 exists on the server,
 * then a MessageNavDoc built from a map opens PrireRoActivity directly on that conversation.
 * openDetails presses the toolbar's Details item and waits for ConversationDetailsNavFragment, and
 * members reads the names off its participant rows. A search is typed, the looper clock is
 * advanced past the delayed search, and the single suggestion is completed; membersOnServer then
 * polls the details script until it reports three members. Going back and reopening details must
 * list all three.
 */
package com.prirero.android.fragments.conversation

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import app.MessageViewModel
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.NavDocBundles
import kotlinx.coroutines.runBlocking
import o.ParticipantRow
import o.ServiceLocator
import o.runRemoteAction
import o.ScriptUrl
import o.ShadowScriptUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.server.StandInServer
import java.time.Duration

/**
 * From the app's start a conversation opens and its Details action shows the conversation's members (the details
 * data source on the stand-in server). A typed name finds participants through the participants search script; the
 * members are not offered again. The one picked is added through the participant interactions script and is a member
 * when the details open again. Script and data source URLs come from classes named in hidden tables; behind those
 * reads they are the stand-in's form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowScriptUrl::class, ConversationDetailsJobTest.ShadowSourceUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver", "o.ClassLocator"])
/**
 * Robolectric only applies shadows to classes it instruments, so the Config lists the shadowed
 * packages and classes in instrumentedPackages as well as naming the shadows.
 */
class ConversationDetailsJobTest {

    /**
     * Replaces the static locate of o.ClassLocator: whatever key, offset and length are passed,
     * the lookup yields ScriptUrl's class.
     */
    @Implements(className = "o.ClassLocator")
    class ShadowSourceUrl {
        companion object {
            @JvmStatic @Implementation
            fun locate(key: Char, offset: Int, length: Int): Any = ScriptUrl::class.java
        }
    }

    /**
     * JUnit builds a new instance for each test method, so each test starts its own server, and
     * every URL below is built from its baseUrl().
     */
    private val server = StandInServer().start(0)
    /**
     * Script root for the test's event; appending a path such as chats/send-message gives the URL
     * that runRemoteAction posts to.
     */
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun detailsShowTheMembersAndASearchedParticipantIsAdded() {
        val app = RuntimeEnvironment.getApplication()
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node/")
        // Both locators get the same event before the activity is built, so code reading either
        // one sees one event.
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        // Seeds conversation c7 on the server: runBlocking waits for the send-message script, so
        // the message is stored before the screen opens and loads.
        val hello = MessageViewModel.buildMessage("c7", "Hello Ben", mapOf("p-anna" to "Anna", "p-ben" to "Ben"), "root")
        runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + "chats/send-message", mapOf("message" to hello)) }

        // Converting with the app's ObjectMapper and casting to MessageNavDoc only succeeds if the
        // conversation_nav navtype deserializes to that subtype. details holds the member list's
        // data source, participants_list the mapping from a search result's id, fname and lname to
        // pid, name and search text, and actions the script paths.
        val doc = ObjectMapperFactory.getMapper().convertValue(mapOf(
            "_id" to "nav_chat_c7", "navtype" to "conversation_nav", "chat_name" to "Ben",
            "_ds_ctx" to mapOf("conversation_id" to "c7", "participants" to mapOf("p-ben" to "Ben", "p-anna" to "Anna")),
            "ds" to mapOf("type" to "javascript", "source" to "chats/messages", "params" to mapOf("conversation_id" to "c7")),
            "render" to mapOf("navtype" to "conversation_row"),
            "details" to mapOf("_id" to "nav_chat_c7_details",
                "ds" to mapOf("type" to "javascript", "source" to "chats/conversation-details", "params" to mapOf("conversation_id" to "c7"))),
            "participants_list" to mapOf("_id" to "nav_chat_c7_people",
                "render" to mapOf("mapping" to mapOf("pid" to "{{id}}", "name" to "{{fname}} {{lname}}", "search" to "{{fname}} {{lname}}"))),
            "actions" to mapOf("send_button" to mapOf("path" to "chats/send-message"),
                "participant_interactions" to mapOf("path" to "chats/participant-interactions"),
                "rename_chat_room" to mapOf("path" to "chats/participant-interactions"))
        ), NavDoc::class.java) as MessageNavDoc
        val intent = Intent(app, PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", doc.navDirectionsType.fragmentDestination)
            .putExtra("NAV_DIRECTIONS_BUNDLE", NavDocBundles.create(doc, false, false))
        // setup() drives the activity through create, start, resume and visible, so the nav host
        // fragment exists when it is looked up next.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

        // Used for both visits: waits for a Details menu entry on the conversation screen,
        // performs it, then waits for the details fragment to become primary and returns it.
        fun openDetails(): ConversationDetailsNavFragment {
            // Recomputed on every poll; the safe casts and firstOrNull give null until the
            // conversation fragment, its toolbar menu and the Details entry all exist, which keeps
            // waitFor looping instead of throwing.
            fun detailsItem() = ((host.childFragmentManager.primaryNavigationFragment as? ConversationNavFragment)?.toolbar?.menu as? MenuBuilder)
                ?.let { menu -> (0 until menu.size()).map(menu::getItem).firstOrNull { it.title == "Details" } }
            waitFor { detailsItem() != null }
            val conversation = host.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
            (conversation.toolbar!!.menu as MenuBuilder).performItemAction(detailsItem()!!, 0)
            waitFor { host.childFragmentManager.primaryNavigationFragment is ConversationDetailsNavFragment }
            return host.childFragmentManager.primaryNavigationFragment as ConversationDetailsNavFragment
        }
        // Reads the rows now in participantsContainer; a child that is not a ParticipantRow makes
        // the cast throw, and an empty container gives an empty list, which is why callers wait
        // for a size first.
        fun members(details: ConversationDetailsNavFragment): List<String> {
            val rows = details.requireView().findViewById<LinearLayout>(R.id.participantsContainer)
            return (0 until rows.childCount).map { (rows.getChildAt(it) as ParticipantRow).nameView.text.toString() }
        }

        val details = openDetails()
        // The rows are awaited before comparing; the count label must agree with the two rows.
        waitFor { members(details).size == 2 }
        assertEquals(listOf("Anna Berg", "Ben Okafor"), members(details))
        assertEquals("2", details.requireView().findViewById<TextView>(R.id.membersCount).text.toString())

        // "a" is in all three participants' names; Anna and Ben are members already, so only Carla is offered.
        val search = details.requireView().findViewById<PrireRoEditText>(R.id.addParticipant).editText
        search.setText("a")
        // The search runs from work posted with a delay, so the main looper clock is moved 1.1
        // seconds ahead; a plain idle() only runs messages already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // One item out of three matches: the two current members are left out.
        waitFor { search.adapter != null && search.adapter.count == 1 }
        assertEquals("Carla Nunes", (search.adapter.getItem(0) as Recipient).name)
        search.listSelection = 0
        // With listSelection 0, performCompletion picks the first suggestion as a tap would; the
        // result is then checked on the server rather than on the screen.
        search.performCompletion()
        waitFor { membersOnServer().size == 3 }
        assertEquals("", search.text.toString())

        // Back returns to the conversation screen, and openDetails then returns the details
        // fragment now primary, whose rows must include the added member.
        activity.onBackPressedDispatcher.onBackPressed()
        val again = openDetails()
        waitFor { members(again).size == 3 }
        assertEquals(listOf("Anna Berg", "Ben Okafor", "Carla Nunes"), members(again))
    }

    @Suppress("UNCHECKED_CAST")
    private fun membersOnServer(): Map<String, Any?> {
        val result = runBlocking {
            AppScriptsSync.instance!!.runRemoteAction(scripts + "chats/conversation-details", mapOf("conversation_id" to "c7"))
        }
        return ((result as NetworkResult.Success<*>).data as Map<String, Any?>)["participants"] as Map<String, Any?>
    }

    /**
     * Polls the condition, idling due main-looper tasks and sleeping 20 ms between tries so other
     * threads can progress; throws IllegalStateException("timed out") after about 10 seconds.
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
