package com.prirero.android.homefeed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.Request
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.ShadowScriptUrl
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

/**
 * From the app's start the feed (a blocks_list_nav) opens; its compose action (actions/compose-post, run by the app
 * itself) opens the composer with the stand-in's compose-post form and a post button for feed-ui/create-post. A post
 * and a comment on it are written there and sent with the post button, whose answer closes the composer, and the feed
 * then shows both with their hour and minute; an empty post is refused and its composer stays open. The form's source
 * URL comes from a hidden helper, so behind that read the test lays out the form the stand-in answers; a script's URL is
 * read from a class named in a hidden table, which behind that read is the stand-in's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowScriptUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver"], qualifiers = "h1600dp")
class FeedPostJobTest {

    private val server = StandInServer().start(0)
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun aPostAndACommentAreSentWithThePostButtonAndShownAnEmptyPostIsRefused() {
        val host = startWithComposer()
        fun page(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        val feed = page() as BlocksListNavFragment

        val seeded = posts().map { it.id } // the feed's own topic
        compose(page(), mapOf("is_reply" to false), "Coffee at ten")
        waitFor { posts().size > seeded.size }
        val postId = posts().first().id
        compose(page(), mapOf("is_reply" to false), "  ", sent = false) // refused: nothing stored
        compose(page(), mapOf("is_reply" to true, "parent_id" to postId), "See you at the keynote")
        var shown = emptyList<String>()
        waitFor {
            showFeed(feed, scripts)
            shown = texts(feed.requireView().findViewById<RecyclerView>(R.id.rvBlocks))
            shown.contains("See you at the keynote")
        }
        assertEquals(listOf(postId) + seeded, posts().map { it.id })
        assertTrue(shown.toString(), shown.contains("Coffee at ten"))
        assertTrue(shown.toString(), shown.any { it.matches(Regex("\\d{2}:\\d{2}")) })
    }

    /**
     * An image picked from the gallery through the composer's attachment block shows in its preview, is sent with the
     * post as a multipart form, and the stand-in keeps it as the post's image under /node/media/.
     */
    @Test
    fun aPickedImageShowsInTheAttachmentAndGoesWithThePost() {
        val feed = startWithComposer().childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
        val image = File("stubs/server/media/stage.png").copyTo(File(feed.requireContext().cacheDir, "picked.png"))
        compose(feed, mapOf("is_reply" to false), "The stage is set", image)
        val url = (posts().first().embeddedBlockData.content as CommentContent).commentImageUrl
        assertTrue(url, url.orEmpty().startsWith(server.baseUrl() + "/node/media/"))
    }

    /** The composer's input, which its nav's theme limits to 3 to 280 characters, shows its minimum's error only below 3. */
    @Test
    fun theInputsMinimumErrorShowsOnlyBelowItsMinimum() {
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node", allNavs = mapOf("nav_compose_post" to
            mapOf("_id" to "nav_compose_post", "navtype" to "blocks_nav", "ds" to mapOf("type" to "javascript"),
                "theme" to mapOf("block_common_edit_text" to mapOf("min_chars" to 3, "max_chars" to 280)))))
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val feed = startOnFeed().childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
        ServiceLocator.appScriptsExecutor.executeAppScript("actions/compose-post", mapOf("is_reply" to false))
        waitFor { (feed.parentFragmentManager.primaryNavigationFragment as? BlocksNavFragment)?.view?.findViewById<EditText>(R.id.editText) != null }
        val composer = feed.parentFragmentManager.primaryNavigationFragment as BlocksNavFragment
        val input = composer.requireView().findViewById<EditText>(R.id.editText)
        val layout = composer.requireView().findViewById<TextInputLayout>(R.id.editTextInput)
        input.setText("Hi")
        assertEquals("3 characters minimum.", layout.error?.toString())
        input.setText("Hi all")
        assertNull(layout.error)
    }

    private fun startWithComposer(): NavHostFragment {
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node", allNavs = mapOf("nav_compose_post" to
            mapOf("_id" to "nav_compose_post", "navtype" to "blocks_nav", "ds" to mapOf("type" to "javascript"))))
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        return startOnFeed()
    }

    /**
     * Runs the feed's compose action as its button does (the app opens the composer it asks for), writes [text] and taps
     * post, with [image] picked through the attachment's gallery button if given: a [sent] post's answer closes the
     * composer back to the feed; a refused one leaves it open, and the test goes back.
     */
    private fun compose(feed: Fragment, params: Map<String, Any>, text: String, image: File? = null, sent: Boolean = true) {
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
        if (image != null) { // the gallery hands back the picked image's content uri
            composer.requireView().findViewById<View>(R.id.rlGallery).performClick()
            val activity = shadowOf(composer.requireActivity())
            val uri = FileProvider.getUriForFile(composer.requireContext(), "com.example.app.fileprovider", image)
            activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            val preview = composer.requireView().findViewById<ImageView>(R.id.ivImage)
            val load = { preview.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request }
            waitFor { load()?.isComplete == true } // the preview as the image loader leaves it
            assertTrue(preview.isShown && preview.drawable != null)
        }
        val post = composer.requireView().findViewById<Button>(R.id.post_button)
        assertEquals("feed.post", post.text.toString())
        post.performClick()
        if (sent) {
            waitFor { feed.parentFragmentManager.primaryNavigationFragment !== composer }
            assertSame(feed, feed.parentFragmentManager.primaryNavigationFragment)
        } else {
            repeat(25) { Thread.sleep(20); ShadowLooper.idleMainLooper() } // the refusal comes back
            assertSame(composer, feed.parentFragmentManager.primaryNavigationFragment)
            composer.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        ShadowLooper.idleMainLooper()
    }

    /** The feed's posts as the stand-in holds them. */
    private fun posts(): List<BlockInfo<*, *>> = runBlocking {
        ServiceLocator.repository.postDataFlow<List<BlockInfo<*, *>>>(scripts + "feed-ui/posts", emptyMap(), emptyMap(), false).first()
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
