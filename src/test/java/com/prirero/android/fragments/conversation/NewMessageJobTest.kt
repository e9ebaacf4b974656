package com.prirero.android.fragments.conversation

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.runBlocking
import o.ActionEditText
import o.ServiceLocator
import o.runRemoteAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.server.StandInServer
import java.net.URLEncoder
import java.time.Duration
import kotlin.coroutines.Continuation

/**
 * From the app's start a newmessage_nav doc opens (opennav), a typed name finds a participant through the
 * participants search script on the stand-in server, the picked participant becomes a recipient and the message
 * goes out with them; the recipient's chip removes them. Script URLs come from a hidden helper, so the test takes
 * over behind that read: the search script and the send script are posted to the URL the helper would give.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, NewMessageJobTest.ShadowContactsCrud::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "com.prirero.android.fragments.conversation"])
class NewMessageJobTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun searchFindsAParticipantAndTheMessageGoesToThem() {
        scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node")
        event.user = mutableMapOf("id" to "p-anna", "fname" to "Anna", "lname" to "Berg")
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val doc = mapOf(
            "_id" to "nav_newmessage", "navtype" to "newmessage_nav",
            "render" to mapOf("mapping" to mapOf("pid" to "{{id}}", "name" to "{{fname}} {{lname}}", "search" to "{{fname}} {{lname}}")),
            "actions" to mapOf("send_button" to mapOf("path" to "chats/send-message"), "on_message_sent" to mapOf("path" to "chats/sent"))
        )
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val json = URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(doc), "UTF-8")
        ActionManager.handleActions(listOf("prirero://opennav?$json"), host.childFragmentManager.fragments.first().requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is NewMessageNavFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as NewMessageNavFragment

        // Typing pauses, the search runs and its answer fills the suggestions.
        val input = fragment.navView!!.views.recipientsInput.editText
        input.setText("oka")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        waitFor { fragment.recipientAdapter!!.count == 1 }
        assertEquals("Ben Okafor", fragment.recipientAdapter!!.getItem(0)!!.name)

        input.listSelection = 0
        input.performCompletion()
        assertEquals(listOf("p-ben"), fragment.navView!!.recipients.map { it.id })

        val message = fragment.requireView().findViewById<ActionEditText>(R.id.action_edit_text)
        message.editText.setText("Lunch at one?")
        message.findViewById<View>(R.id.button).performClick()
        val send = (fragment.navDoc as MessageNavDoc).actions.sendButton
        waitFor { send.params != null }

        // Behind the hidden URL helper: the send script goes out with the params the view model set on it.
        val stored = runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + send.path, send.params!!) }
        @Suppress("UNCHECKED_CAST")
        val sent = ((stored as NetworkResult.Success<*>).data as Map<String, Any?>)["response"] as Map<String, Any?>
        assertEquals("Lunch at one?", sent["body"])
        assertEquals(mapOf("p-anna" to "Anna Berg", "p-ben" to "Ben Okafor"), sent["participants"])

        // The recipient's chip takes them out again.
        val chips = fragment.navView!!.views.recipientsInput.container
        chips.getChildAt(0).findViewById<View>(R.id.delete_button).performClick()
        assertEquals(0, chips.childCount)
        assertEquals(emptyList<String>(), fragment.navView!!.recipients.map { it.id })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Behind the hidden script URL: the participants search posted to the stand-in server, answered as JSON bytes. */
    @Implements(className = "com.prirero.android.fragments.conversation.ContactsCrud")
    class ShadowContactsCrud {
        @Implementation
        fun startSearch(token: String, continuation: Continuation<Any?>): Any? {
            val result = runBlocking {
                AppScriptsSync.instance!!.runRemoteAction(scripts + "chats/participants_search", mapOf("searchTerm" to token))
            }
            val response = ((result as NetworkResult.Success<*>).data as Map<*, *>)["response"]
            return listOf(ObjectMapperFactory.getMapper().writeValueAsBytes(response))
        }
    }

    companion object {
        var scripts = ""
    }
}
