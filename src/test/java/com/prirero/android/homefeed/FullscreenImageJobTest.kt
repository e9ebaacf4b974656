package com.prirero.android.homefeed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksListNavFragmentLoadMoreClosure1x1
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.NavDocDirections
import o.ServiceLocator
import o.runRemoteAction
import org.junit.After
import org.junit.Assert.assertEquals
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
 * From the app's start the feed (a blocks_list_nav) shows a post with an image and one with text only; tapping the
 * post's image opens the full-screen image on it. Script URLs come from a hidden helper, so behind that read the test posts the scripts to the
 * stand-in as FeedPostJobTest does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"], qualifiers = "h1600dp")
class FullscreenImageJobTest {
    private val server = StandInServer().start(0)
    private val scripts = server.baseUrl() + "/node/appscripts/ev-spring-2025/"

    @After
    fun stop() = server.stop()

    @Test
    fun aTappedPostImageIsShownFullScreen() {
        val event = PrireRoEvent("ev-spring-2025", "p-anna", nodeUrl = server.baseUrl() + "/node")
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val image = server.baseUrl() + "/media/stage.png"
        runBlocking {
            AppScriptsSync.instance!!.runRemoteAction(scripts + "feed-ui/create-post", mapOf("message" to "No picture"))
            AppScriptsSync.instance!!.runRemoteAction(scripts + "feed-ui/create-post", mapOf("message" to "Main stage", "image_url" to image))
        }
        val doc = ObjectMapperFactory.getMapper().convertValue(mapOf("_id" to "nav_feed", "navtype" to "blocks_list_nav",
            "ds" to mapOf("type" to "javascript", "source" to "feed-ui/posts", "params" to mapOf<String, Any>())), NavDoc::class.java)
        val directions = NavDocDirections(doc)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", directions.actionId).putExtra("NAV_DIRECTIONS_BUNDLE", directions.arguments)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val feed = host.childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
        showFeed(feed)

        val rows = feed.requireView().findViewById<RecyclerView>(R.id.rvBlocks)
        val images = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.rlImage) }
        assertEquals(2, images.size)
        assertEquals(View.VISIBLE, images[0].visibility) // newest first: the post with the image
        images[0].performClick()
        ShadowLooper.idleMainLooper()

        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown.toString(), shown is FullscreenImageFragment)
        val args = shown!!.requireArguments()
        assertEquals(listOf(image), args.keySet().map { args.getString(it) })
        assertTrue(shown.requireView().findViewById<ImageView>(R.id.imagePreview).isShown)
    }

    /** Behind the hidden URL helper: the feed's source is posted and its page handed to the list, as loadMore does. */
    private fun showFeed(feed: BlocksListNavFragment) {
        val posts = runBlocking {
            ServiceLocator.repository.postDataFlow<List<BlockInfo<*, *>>>(scripts + feed.navDoc.dataSource.jsPath,
                feed.navDoc.dataSource.params, emptyMap(), false).first()
        }
        feed.adapter.setLoading(true)
        BlocksListNavFragmentLoadMoreClosure1x1(feed)(posts)
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}
