package com.prirero.android.fragments.conversation

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.MessageViewModel
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.NavDocBundles
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.runRemoteAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

/**
 * From the app's start a conversation_nav doc opens (as a notification's intent opens it), shows the conversation's
 * messages from the stand-in server and sends a typed message. The app builds script URLs through a hidden helper
 * (and checks integrity before loading), so the test takes over behind those reads: it posts to the URL the helper
 * would give, with the params the app prepared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"])
class ConversationJobTest {
    private val server = StandInServer().start(0)
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun conversationShowsItsMessagesAndSendsOne() {
        val app = RuntimeEnvironment.getApplication()
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node")
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val welcome = MessageViewModel.buildMessage("c1", "Welcome, Anna!", mapOf("p-anna" to "Anna"), "root") + ("fp_owner" to "p-ben")
        runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + "chats/send-message", mapOf("message" to welcome)) }

        val doc = ObjectMapperFactory.getMapper().convertValue(mapOf(
            "_id" to "nav_chat_c1", "navtype" to "conversation_nav", "chat_name" to "Ben",
            "_ds_ctx" to mapOf("conversation_id" to "c1", "participants" to mapOf("p-ben" to "Ben", "p-anna" to "Anna")),
            "ds" to mapOf("type" to "javascript", "source" to "chats/messages", "params" to mapOf("conversation_id" to "c1")),
            "render" to mapOf("navtype" to "conversation_row"),
            "actions" to mapOf("send_button" to mapOf("path" to "chats/send-message"))
        ), NavDoc::class.java) as MessageNavDoc
        val intent = Intent(app, PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", doc.navDirectionsType.fragmentDestination)
            .putExtra("NAV_DIRECTIONS_BUNDLE", NavDocBundles.create(doc, false, false))
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
        val opened = fragment.navDoc as MessageNavDoc
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)

        // Behind the hidden URL helper: the data source is posted as SourceLoader posts it, the rows go to the screen.
        fun showServerMessages(): List<Map<String, Any?>> {
            val source = opened.sourceLoader!!
            val posts = runBlocking {
                ServiceLocator.repository.postDataFlow<List<Map<String, Any?>>>(
                    scripts + source.dataSource.jsPath, source.getRenderedParams(), emptyMap(), false).first()
            }
            fragment.displayPosts(posts)
            waitForRows()
            return posts
        }
        showServerMessages()
        assertEquals(listOf("Welcome, Anna!"), bodies(list))

        val input = activity.findViewById<o.ActionEditText>(R.id.action_edit_text)
        // The message field shows below the messages, on the screen.
        assertTrue(list.bottom <= input.top && input.bottom <= (input.parent as android.view.View).height)
        input.findViewById<android.view.View>(R.id.button).performClick()
        waitForRows()
        assertEquals(listOf("Welcome, Anna!"), bodies(list))
        assertNull(opened.actions.sendButton.params)
        input.editText.setText("See you at the keynote")
        input.findViewById<android.view.View>(R.id.button).performClick()
        waitForRows()
        assertEquals(listOf("Welcome, Anna!", "See you at the keynote"), bodies(list))

        // Behind the hidden URL helper: the send script goes out with the params the view model set on it.
        val send = opened.actions.sendButton
        runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + send.path, send.params!!) }
        val stored = showServerMessages().last()
        assertEquals("See you at the keynote" to "c1", stored["body"] to stored["conversation_id"])
        assertEquals(listOf("Welcome, Anna!", "See you at the keynote"), bodies(list))
    }

    private fun waitForRows() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** The rows as the list binds them: each row's body text. */
    private fun bodies(list: RecyclerView): List<String> {
        val adapter = list.adapter as ConversationAdapter
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.binding.body.text.toString()
        }
    }
}
