package com.prirero.android.homefeed

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.result.NetworkResult
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.runRemoteAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

/**
 * From the app's start the feed (a blocks_list_nav) opens; its compose action (actions/compose-post, run by the app
 * itself) opens the composer with the stand-in's compose-post form and a post button for feed-ui/create-post. A post
 * and a comment on it are written there and sent, and the feed then shows both; an empty post is refused. Script URLs
 * come from a hidden helper, so behind that read the test posts each script to the stand-in with the params the app
 * prepared (the action's params and the form's input under its input key), as ConversationJobTest does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"], qualifiers = "h1600dp")
class FeedPostJobTest {
    private val server = StandInServer().start(0)
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun aPostAndACommentAreSentAndShownAnEmptyPostIsRefused() {
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node", allNavs = mapOf("nav_compose_post" to
            mapOf("_id" to "nav_compose_post", "navtype" to "blocks_nav", "ds" to mapOf("type" to "javascript"))))
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val host = startOnFeed()
        fun page(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        val feed = page() as BlocksListNavFragment

        val post = send(compose(page(), mapOf("is_reply" to false), "Hello everyone!"))
        assertEquals("Hello everyone!", post["message"])
        val postId = post["id"] as String
        val comment = send(compose(page(), mapOf("is_reply" to true, "parent_id" to postId), "See you at the keynote"))
        assertEquals("block_feed_reply", comment["block_type"])
        assertTrue(send(compose(page(), mapOf("is_reply" to false), "  ")).isEmpty()) // refused: nothing stored
        assertEquals(listOf(postId), showFeed(feed, scripts).map { it.id })
        val shown = texts(feed.requireView().findViewById<RecyclerView>(R.id.rvBlocks))
        assertTrue(shown.toString(), shown.containsAll(listOf("Hello everyone!", "See you at the keynote")))
    }

    /** Runs the feed's compose action as its button does (the app opens the composer it asks for), writes [text] and taps post. */
    private fun compose(feed: Fragment, params: Map<String, Any>, text: String): BlocksNavFragment {
        ServiceLocator.appScriptsExecutor.executeAppScript("actions/compose-post", params)
        waitFor { (feed.parentFragmentManager.primaryNavigationFragment as? BlocksNavFragment)?.isResumed == true }
        val composer = feed.parentFragmentManager.primaryNavigationFragment as BlocksNavFragment
        val source = composer.navDoc.sourceLoader!!
        // Behind the hidden URL helper: the form's source is posted as SourceLoader posts it, its blocks are laid out.
        composer.navView!!.blockInfos = runBlocking {
            ServiceLocator.repository.postDataFlow<List<BlockInfo<*, *>>>(scripts + source.dataSource.jsPath,
                source.getRenderedParams(), emptyMap(), false).first()
        }
        composer.navView!!.layoutBlocks()
        composer.requireView().findViewById<EditText>(R.id.editText).setText(text)
        val post = composer.requireView().findViewById<Button>(R.id.post_button)
        assertEquals("feed.post", post.text.toString())
        post.performClick()
        return composer
    }

    /** Behind the hidden URL helper: create-post goes out with the action's params and the form's inputs; the stored block, or nothing. */
    private fun send(composer: BlocksNavFragment): Map<String, Any?> {
        val action = composer.navDoc.navigationBarActions.single()
        val inputs = composer.blockCreators.mapNotNull { c -> c.getBlockInputKey()?.let { it to c.getBlockInputValue()!! } }
        val result = runBlocking { AppScriptsSync.instance!!.runRemoteAction(scripts + action.path, action.params.orEmpty() + inputs) }
        val stored = (result as? NetworkResult.Success)?.data as? Map<*, *>
        composer.requireActivity().onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return ((stored?.get("response") as? Map<String, Any?>) ?: emptyMap()).let {
            it + ((it["data"] as? Map<*, *>)?.get("content") as? Map<String, Any?>).orEmpty()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown && it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper()
    }
}
