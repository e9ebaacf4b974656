/*
 * Opens a media_nav doc the way a nav intent does, by putting its destination id and bundle into
 * the activity's starting intent. It then taps play and checks the player from
 * PlayerBridgeProvider. setup() takes the activity through create, start and resume, so the
 * MediaNavFragment is the primary fragment as soon as it returns and no polling is needed.
 */
package com.prirero.android.fragments

import android.content.Intent
import com.google.android.exoplayer2.Player
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.NavDocBundles
import common.PlayerBridgeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** From the app's start a media_nav doc opens (as a nav intent opens it); tapping play hands its video to the player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"])
class MediaNavJobTest {
    @Test
    fun playTapPlaysTheMediaItem() {
        val url = "http://localhost:9/media/keynote.mp4"
        val doc = ObjectMapperFactory.getMapper().convertValue(mapOf("_id" to "nav_keynote", "navtype" to "media_nav",
            "media_url" to url, "media_title" to "Keynote", "auto_play" to false), NavDoc::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", doc.navDirectionsType.fragmentDestination)
            .putExtra("NAV_DIRECTIONS_BUNDLE", NavDocBundles.create(doc, false, false))
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as MediaNavFragment
        // The player is read from the shared bridge before the tap; the checks below read the same
        // instance afterwards.
        val player = PlayerBridgeProvider.getPlayerBridge().player

        fragment.requireView().findViewById<android.view.View>(R.id.icon_play).performClick()
        // The player's current media item must carry exactly the doc's media_url.
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Buffering together with playWhenReady means the tap prepared the item and asked it to
        // start.
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        assertTrue(player.playWhenReady)
    }
}
