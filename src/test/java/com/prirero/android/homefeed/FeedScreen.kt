/*
 * Builds a feed screen for the tests and fills it with one page of posts. startOnFeed maps a
 * blocks_list_nav NavDoc into navigation directions and starts PrireRoActivity on them. showFeed
 * then fetches that screen's posts from the script server and hands them to the fragment's
 * load-more closure. showFeed needs the BlocksListNavFragment that startOnFeed's host shows, so it
 * is called after startOnFeed.
 */
package com.prirero.android.homefeed

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.fragments.BlocksListNavFragmentLoadMoreClosure1x1
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.NavDocDirections
import o.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Starts the app on the feed (a blocks_list_nav of the [source] script, feed-ui/posts by default) and returns its nav host. */
internal fun startOnFeed(source: String = "feed-ui/posts"): NavHostFragment {
    // The map goes through the app's shared mapper, and its empty params are later posted as the
    // script's parameters.
    val doc = ObjectMapperFactory.getMapper().convertValue(mapOf("_id" to "nav_feed", "navtype" to "blocks_list_nav",
        "ds" to mapOf("type" to "javascript", "source" to source, "params" to mapOf<String, Any>())), NavDoc::class.java)
    val directions = NavDocDirections(doc)
    // The directions' action id and argument bundle ride along as intent extras.
    val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
        .putExtra("NAV_DIRECTIONS_ID", directions.actionId).putExtra("NAV_DIRECTIONS_BUNDLE", directions.arguments)
    // setup() takes the activity through create, start and resume, so the nav host is in place.
    val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
    return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}

/** Behind the hidden URL helper: the feed's source is posted to [scripts] and its page handed to the list, as loadMore does. */
internal fun showFeed(feed: BlocksListNavFragment, scripts: String): List<BlockInfo<*, *>> {
    // Only the first value of the flow is taken, blocking until it arrives.
    val posts = runBlocking {
        ServiceLocator.repository.postDataFlow<List<BlockInfo<*, *>>>(scripts + feed.navDoc.dataSource.jsPath,
            feed.navDoc.dataSource.params, emptyMap(), false).first()
    }
    feed.adapter.setLoading(true)
    // The adapter is marked loading first, as it is when load-more hands over a page.
    BlocksListNavFragmentLoadMoreClosure1x1(feed)(posts)
    // The main looper is pumped for a fixed second, about 50 passes of 20 ms, so work posted from
    // other threads can run.
    val end = System.currentTimeMillis() + 1_000
    while (System.currentTimeMillis() < end) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
    // One last pass runs whatever was posted during the final sleep.
    ShadowLooper.idleMainLooper()
    return posts
}
