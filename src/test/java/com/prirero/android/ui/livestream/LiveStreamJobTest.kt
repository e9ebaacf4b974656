package com.prirero.android.ui.livestream

import com.prirero.android.contentupdates.ContentUpdatesJobTest.NoSocket
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import app.ShadowEventListAdapterKey
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.ShadowEventAuthKey
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import common.PlayerBridgeProvider
import java.net.URL
import kotlinx.coroutines.runBlocking
import java.net.URLEncoder
import java.time.Duration
import o.ClapsView
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import shared.LiveSessionActivity
import stubs.server.StandInServer

/**
 * From the app's start a web view nav with a live stream (OpenNavFunction) opens the stream's own screen, which talks to the
 * stand-in's live node. The server's websocket frames are relayed to the app's socket listener, as its socket would
 * deliver them (the socket's url comes from a hidden helper).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowEventAuthKey::class, ShadowEventListAdapterKey::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "com.prirero.android.domain.data.model", "app.EventListAdapter"])
class LiveStreamJobTest {
    private val server = StandInServer().start(0)
    private val node = server.baseUrl() + "/live/api/v1/eid/ev-spring-2025/"
    private lateinit var home: PrireRoActivity
    private var relayed = 0
    private var session: ActivityController<LiveSessionActivity>? = null

    @After
    fun stop() {
        session?.destroy()
        server.stop()
    }

    @Test
    fun watchingAStreamPlaysItCountsTheViewerAndGoesPictureInPicture() {
        val screen = openStream("ls-keynote")
        val url = "http://localhost:8080/live/media/keynote.mp4"
        waitFor { PlayerBridgeProvider.getPlayerBridge().currentMediaUrl == url && viewers("ls-keynote") == 1 }
        waitFor { texts(screen).any { it.endsWith(": 1") } }

        click(screen, "pip")
        assertTrue(screen.isInPictureInPictureMode)
        session!!.pause().stop().destroy()
        session = null
        waitFor { viewers("ls-keynote") == 0 }
    }

    @Test
    fun theBackKeyClosesTheStream() {
        val screen = openStream("ls-keynote")
        waitFor { viewers("ls-keynote") == 1 }
        // The screen's compiled root registered its back handler (OnBackPressedClosure): it finishes the session's task
        // and turns the screen back to portrait.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
    }

    @Test
    fun aQuestionIsAskedAndUpvotedButABlankOneIsNot() {
        val screen = openStream("ls-panel")
        waitFor { "Will the slides be shared?" in texts(screen) }
        setText(screen, "question_input", "   ")
        assertTrue(node(screen, "send_question").config.contains(SemanticsProperties.Disabled))

        setText(screen, "question_input", "How do I join remotely?")
        click(screen, "send_question")
        waitFor { questions("ls-panel").size == 2 }
        relaySignals("ls-panel")
        waitFor { "How do I join remotely?" in texts(screen) }

        click(screen, "upvote_q1")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { questions("ls-panel").first { it["id"] == "q1" }["upvotes"] == 1 }
        relaySignals("ls-panel")
        waitFor { "▲ 1" in texts(screen) }
    }

    @Test
    fun aQuestionBeingTypedOutlivesTheScreenBeingRecreated() {
        openStream("ls-panel")
        waitFor { "Will the slides be shared?" in texts(session!!.get()) }
        setText(session!!.get(), "question_input", "Is there a recording?")
        // The screen's state is saved as a list and restored from it by position.
        session!!.recreate()
        waitFor { "Will the slides be shared?" in texts(session!!.get()) }
        assertEquals("Is there a recording?", node(session!!.get(), "question_input").config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun aPollIsAnsweredAndShowsItsResults() {
        val screen = openStream("ls-panel")
        waitFor { "Which track next?" in texts(screen) }
        click(screen, "poll_answer_a-energy")
        click(screen, "poll_submit")
        waitFor { (get("live-stream/ls-panel/initial-state")["pollState"] as Map<*, *>)["userAnswers"] == listOf("a-energy") }
        relaySignals("ls-panel")
        waitFor { "Energy: 1 (100%)" in texts(screen) && "AI: 0 (0%)" in texts(screen) }
    }

    @Test
    fun aWordIsAddedToTheWordCloud() {
        val screen = openStream("ls-workshop")
        waitFor { "One word for today?" in texts(screen) && "Bright (1)" in texts(screen) }
        setText(screen, "poll_word", "Calm")
        click(screen, "poll_submit")
        waitFor { relaySignals("ls-workshop") >= 0 && "Calm (1)" in texts(screen) && "Bright (1)" in texts(screen) }
    }

    @Test
    fun clapsAreSentAsReactions() {
        val screen = openStream("ls-panel")
        waitFor { find(screen.window.decorView) != null }
        val claps = find(screen.window.decorView)!!
        repeat(3) { claps.getChildAt(0).performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor { get("live-stream/ls-panel/initial-state")["reactions"] == mapOf("claps" to 3) }
    }

    @Test
    fun aPictureInPicturePreviewOfAPlayableUrlOpensThePlayer() {
        home = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val params = URLEncoder.encode("""{"url": "${server.baseUrl()}/live/media/keynote.mp4"}""", "UTF-8")
        ActionManager.handleActions(listOf("prirero://startPictureInPicturePreview?$params"), host.childFragmentManager.fragments.first().requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is PlayerFragment }
        assertEquals("${server.baseUrl()}/live/media/keynote.mp4", PlayerBridgeProvider.getPlayerBridge().currentMediaUrl)
    }

    @Test
    fun aSessionTheNodeKeepsRefusingEndsItsEventAndTheAppGoesToTheEventList() {
        val kept = PrireRoEvent(eid = "ev-kept", pid = "p-anna", nodeUrl = server.baseUrl() + "/live")
        val gone = PrireRoEvent(eid = "ev-gone", pid = "p-anna", nodeUrl = server.baseUrl() + "/live")
        runBlocking { ServiceLocator.miscUtils.saveEvent(kept); ServiceLocator.miscUtils.saveEvent(gone) }

        // The live node knows no event ev-gone: each of the three renewals is answered 404. An event is left, so the
        // app's screen goes to the event list (the landing page only when none is left).
        openStream("ls-keynote", gone)
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals(null, host.navController.previousBackStackEntry)
        val stored = runBlocking { ServiceLocator.miscUtils.pages.getUploadWorkerDao().getEvents() }.map { it.eid }
        assertTrue("ev-kept" in stored && "ev-gone" !in stored)
    }

    /** Opens the stream as the app does for a web view nav doc naming a live stream (OpenNavFunction). */
    private fun openStream(id: String, event: PrireRoEvent = PrireRoEvent(eid = "ev-spring-2025", pid = "p-anna", nodeUrl = server.baseUrl() + "/live")): LiveSessionActivity {
        home = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val doc = ObjectMapperFactory.getMapper().convertValue(
            mapOf("_id" to "nav_$id", "navtype" to "webview_nav", "title" to "Panel", "live_stream_id" to id), NavDoc::class.java)
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Behind the hidden nav string of WebViewNav (findByNavString reads it from a table): the doc goes where
        // loadNavDocument sends a web view nav with a live stream.
        OpenNavFunction().openLiveSession(host.childFragmentManager.fragments.first(), doc as WebViewNavDoc)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(LiveSessionActivity::class.java.name, intent.component!!.className)
        session = Robolectric.buildActivity(LiveSessionActivity::class.java, intent).setup()
        return session!!.get()
    }

    /**
     * Compose's main-thread dispatcher outlives the test that made it, but Robolectric empties the main looper between
     * tests: the dispatch an earlier test had posted never comes, and the dispatcher, which holds it for posted, posts
     * no more. It is told so, and its queued work is posted again (frame callbacks of gone screens are dropped).
     */
    @Suppress("UNCHECKED_CAST")
    private fun get(path: String): Map<String, Any?> =
        ObjectMapperFactory.getMapper().readValue(URL(node + path), Map::class.java) as Map<String, Any?>

    private fun viewers(id: String) = (get("live-stream/$id/initial-state")["viewers"] as Map<*, *>)["count"]

    @Suppress("UNCHECKED_CAST")
    private fun questions(id: String) = get("live-stream/$id/initial-state")["qna"] as List<Map<String, Any?>>

    /** Hands the frames the server has sent since the last relay to the app's socket listener; returns how many. */
    private fun relaySignals(id: String): Int {
        val frames = ObjectMapperFactory.getMapper().readValue(URL(node + "live-stream/$id/signals"), List::class.java)
        val listener = ServiceLocator.webSocketManager.SocketListener()
        val fresh = frames.drop(relayed)
        fresh.forEach { listener.onMessage(NoSocket, ObjectMapperFactory.getMapper().writeValueAsString(it)) }
        relayed = frames.size
        return fresh.size
    }

    private fun nodes(screen: LiveSessionActivity): List<SemanticsNode> {
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        val root = generateSequence<View>(content) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ViewRootForTest } as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun node(screen: LiveSessionActivity, tag: String) =
        nodes(screen).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun texts(screen: LiveSessionActivity) =
        nodes(screen).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    private fun click(screen: LiveSessionActivity, tag: String) {
        node(screen, tag).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun setText(screen: LiveSessionActivity, tag: String, text: String) {
        node(screen, tag).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(view: View): ClapsView? = view as? ClapsView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // A frame's time passes, so the screen recomposes with what came in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
    }
}
