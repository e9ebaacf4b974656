package com.prirero.android.homefeed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.appscripts.AppScriptsSync
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.vattenfall.prirero.R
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
 * From the app's start the feed (a blocks_list_nav) shows a post with an image and one with text only, over the feed's
 * own topic; tapping the post's image opens the full-screen image on it. Script URLs come from a hidden helper, so
 * behind that read the test posts the scripts to the stand-in as FeedPostJobTest does.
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
        val host = startOnFeed()
        val feed = host.childFragmentManager.primaryNavigationFragment as BlocksListNavFragment
        showFeed(feed, scripts)

        val rows = feed.requireView().findViewById<RecyclerView>(R.id.rvBlocks)
        val images = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<View>(R.id.rlImage) }
        assertEquals(3, images.size)
        assertEquals(View.VISIBLE, images[0].visibility) // newest first: the post with the image
        images[0].performClick()
        ShadowLooper.idleMainLooper()

        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown.toString(), shown is FullscreenImageFragment)
        val args = shown!!.requireArguments()
        assertEquals(listOf(image), args.keySet().map { args.getString(it) })
        assertTrue(shown.requireView().findViewById<ImageView>(R.id.imagePreview).isShown)
    }

}
