package com.prirero.android.ui.videocall

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.NavDocBundles
import common.VideoCallActivity
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import o.Localizer
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder
import java.util.Base64

/**
 * From the app's start a conversation with video calls opens and its call action starts the call activity. The call's
 * session comes from a hidden URL helper, so the test takes over behind that read: it opens the call screen with the
 * session's arguments. Another participant (Ben) is in the call through the OpenTok stand-in; the test checks that
 * the app publishes, shows Ben as the active speaker and in his tile with his mute, mutes and (asked by Ben) unmutes,
 * lists the call's participants (oneself, then Ben) and leaves on hang-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class], instrumentedPackages = ["com.prirero.android.fragments.utils"])
class VideoCallJobTest {

    private fun token(id: String, name: String) = "T1==" + Base64.getEncoder().encodeToString(
        ("session_id=call-c1&connection_data=" + URLEncoder.encode("{\"id\":\"$id\",\"name\":\"$name\"}", "UTF-8")).toByteArray())

    /** Anna's event, as the app holds it once she is signed in. */
    private fun signInAnna() {
        val event = PrireRoEvent("ev-spring-2025", "p-anna", user = mutableMapOf("_id" to "p-anna", "fname" to "Anna", "lname" to "Andersson"))
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
    }

    @Test
    fun callStartsShowsParticipantsMutesAndHangsUp() {
        val app = RuntimeEnvironment.getApplication()
        signInAnna()
        val doc = ObjectMapperFactory.getMapper().convertValue(mapOf(
            "_id" to "nav_chat_c1", "navtype" to "conversation_nav", "chat_name" to "Ben", "enable_video_calls" to true,
            "_ds_ctx" to mapOf("conversation_id" to "c1", "participants" to mapOf("p-ben" to "Ben", "p-anna" to "Anna")),
            "ds" to mapOf("type" to "javascript", "source" to "chats/messages", "params" to mapOf("conversation_id" to "c1")),
            "render" to mapOf("navtype" to "conversation_row"), "actions" to mapOf("send_button" to mapOf("path" to "chats/send-message"))
        ), NavDoc::class.java) as MessageNavDoc
        val intent = Intent(app, PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", doc.navDirectionsType.fragmentDestination)
            .putExtra("NAV_DIRECTIONS_BUNDLE", NavDocBundles.create(doc, false, false))
        val start = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        val host = start.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val conversation = host.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
        val menu = conversation.toolbar!!.menu as MenuBuilder
        menu.performItemAction((0 until menu.size()).map(menu::getItem).first { it.title == "Video call" }, 0)
        val callIntent = shadowOf(start).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, callIntent.component!!.className)
        assertEquals("c1", callIntent.getStringExtra(VideoCallActivity.EXTRA_CONVERSATION_ID))

        // Ben is in the call already, publishing; he sees what the app publishes.
        val benStreams = mutableListOf<Stream>()
        val ben = Session.Builder(app, "stand-in", "call-c1").build()
        ben.setSessionListener(object : Session.SessionListener {
            override fun onConnected(session: Session) {}
            override fun onDisconnected(session: Session) {}
            override fun onStreamReceived(session: Session, stream: Stream) { benStreams += stream }
            override fun onStreamDropped(session: Session, stream: Stream) { benStreams -= stream }
            override fun onError(session: Session, error: OpentokError) {}
        })
        ben.connect(token("p-ben", "Ben Berg"))
        val benCamera = Publisher.Builder(app).name("Ben").build()
        ben.publish(benCamera)

        val call = Robolectric.buildActivity(VideoCallActivity::class.java, callIntent).setup().get()
        settle()
        // Behind the hidden session URL helper: the call screen opens with the session the backend hands out.
        call.showCall(VideoCallFragment.createArguments(token("p-anna", "Anna Andersson"), "stand-in", "call-c1"))
        settle()
        val screen = (call.supportFragmentManager.findFragmentById(R.id.videoCallContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as VideoCallFragment
        val view = screen.requireView()

        val annaStream = benStreams.single()
        assertEquals("Anna Andersson", annaStream.name)
        assertTrue(annaStream.hasAudio())
        // The active speaker row (Ben large, Anna on top), then a tile per other participant.
        val list = view.findViewById<RecyclerView>(R.id.video_call_recycler_view)
        assertEquals(2, list.adapter!!.itemCount)
        val speaker = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.main_name)
        assertEquals("Ben Berg", speaker.text.toString())
        // The grid lies below the speaker row, off the screen: its tile is bound as the list binds it.
        val adapter = list.adapter!!
        val benTile = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
            .itemView.findViewById<TextView>(R.id.name)
        assertEquals("Ben Berg", benTile.text.toString())
        assertNull(benTile.compoundDrawablesRelative[0])
        benCamera.publishAudio = false
        settle()
        assertNotNull(benTile.compoundDrawablesRelative[0])
        assertNotNull(speaker.compoundDrawablesRelative[0])

        view.findViewById<View>(R.id.fab_mute).performClick()
        assertFalse(annaStream.hasAudio())
        // Ben asks Anna to unmute; she accepts in the dialog.
        ben.sendSignal("askUnmute", "", annaStream.connection)
        settle()
        val unmute = screen.childFragmentManager.findFragmentByTag("unmute") as DialogFragment
        unmute.requireView().findViewById<View>(R.id.unmute).performClick()
        settle()
        assertTrue(annaStream.hasAudio())

        // The participants list: oneself first, then everyone the call manager has a subscriber of.
        view.findViewById<View>(R.id.fab_pax_list).performClick()
        settle()
        val sheet = (call.supportFragmentManager.findFragmentById(R.id.videoCallContainer) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<PaxListDetailBottomSheetFragment>().single()
        val pax = sheet.requireView().findViewById<RecyclerView>(R.id.list)
        val names = (0 until pax.adapter!!.itemCount).map { position ->
            pax.adapter!!.createViewHolder(pax, pax.adapter!!.getItemViewType(position)).also { pax.adapter!!.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.paxName).text.toString()
        }
        assertEquals(listOf(Localizer.getString("conversation_nav.details.you"), "Ben Berg"), names)
        sheet.requireView().findViewById<View>(R.id.close).performClick()
        settle()
        assertTrue(sheet.isRemoving || !sheet.isAdded)

        hangUp(screen)
        assertTrue(call.isFinishing)
        assertTrue(benStreams.isEmpty())
        ben.disconnect()
    }

    @Test
    fun aTapOnTheActiveSpeakerScrollsToTheGrid() {
        val app = RuntimeEnvironment.getApplication()
        signInAnna()
        val ben = joinCall("p-ben", "Ben Berg", Publisher.Builder(app).name("Ben").build())
        val screen = openCall()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.video_call_recycler_view)
        assertEquals(0, list.computeVerticalScrollOffset())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertTrue(list.computeVerticalScrollOffset() > 0)

        hangUp(screen)
        ben.disconnect()
    }

    @Test
    fun aRowBoundAgainShowsOnlyItsNewParticipantsMute() {
        val app = RuntimeEnvironment.getApplication()
        signInAnna()
        val benCamera = Publisher.Builder(app).name("Ben").build()
        val ben = joinCall("p-ben", "Ben Berg", benCamera)
        val cara = joinCall("p-cara", "Cara Cole", Publisher.Builder(app).name("Cara").build())
        val screen = openCall()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.video_call_recycler_view)
        val adapter = list.adapter!!
        val at = (1 until adapter.itemCount).associateBy { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.name).text.toString()
        }
        // One row shows Ben's tile, then, as a scrolled list reuses it, Cara's.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1))
        val name = row.itemView.findViewById<TextView>(R.id.name)
        adapter.bindViewHolder(row, at.getValue("Ben Berg"))
        adapter.bindViewHolder(row, at.getValue("Cara Cole"))
        assertEquals("Cara Cole", name.text.toString())

        benCamera.publishAudio = false
        settle()
        assertNull(name.compoundDrawablesRelative[0])

        hangUp(screen)
        ben.disconnect()
        cara.disconnect()
    }

    /** Joins conversation c1's call as [name], publishing [camera]. */
    private fun joinCall(id: String, name: String, camera: Publisher): Session =
        Session.Builder(RuntimeEnvironment.getApplication(), "stand-in", "call-c1").build().also {
            it.connect(token(id, name))
            it.publish(camera)
        }

    /** Opens conversation c1's call screen as Anna, with the session the backend hands out. */
    private fun openCall(): VideoCallFragment {
        val app = RuntimeEnvironment.getApplication()
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, VideoCallActivity.createIntent(app, null, "c1")).setup().get()
        settle()
        call.showCall(VideoCallFragment.createArguments(token("p-anna", "Anna Andersson"), "stand-in", "call-c1"))
        settle()
        return (call.supportFragmentManager.findFragmentById(R.id.videoCallContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as VideoCallFragment
    }

    /** Hangs up with the hang-up button and its dialog's confirmation. */
    private fun hangUp(screen: VideoCallFragment) {
        screen.requireView().findViewById<View>(R.id.fab_hang_up).performClick()
        settle()
        (screen.childFragmentManager.findFragmentByTag("hang_up") as DialogFragment).requireView().findViewById<View>(R.id.hang_up).performClick()
        settle()
    }

    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }
}
