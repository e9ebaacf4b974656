package com.prirero.android.utils.analytics

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.offline.OfflineHomeFragment
import com.prirero.android.offline.node
import com.prirero.android.offline.waitFor
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.runBlocking
import o.AppState
import o.ConnectionState
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.net.URLEncoder

/**
 * The app's analytics events from its start: while the event's node can't be reached (its host is unknown), the
 * offline home's view and the view of the screen its row opens are kept in the analytics_events table; when the node
 * is back they are sent to it together and the table is emptied, unless the node refuses them.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the second "package" below names no class; it only makes the config differ): the sandbox that
// most job tests share leaves state behind that keeps the first send from reaching the node.
@Config(shadows = [ShadowNavFrgNames::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "com.prirero.android.utils.analytics.OwnSandbox"])
class AnalyticsJobTest {
    private val server = StandInServer().start(0)
    private lateinit var activity: PrireRoActivity

    @After
    fun online() {
        // Other tests of the sandbox share the connection state: a node is in reach again and the check finds it.
        ServiceLocator.repository.event.nodeUrl = server.baseUrl() + "/node"
        AppState.getInstance().checkConnection()
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.Connected }
        server.stop()
    }

    @Test
    fun viewsSeenOfflineAreStoredAndSentWhenTheNodeIsBack() {
        val event = offlineHome("ev-spring-2025")
        waitFor { stored(event).size == 1 }
        node(page.requireView(), "Sessions")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { page is ListNavFragment }
        waitFor { stored(event).size == 2 }
        assertEquals(listOf("offline_home" to "nav", "sessions" to "list"),
            stored(event).map { it["document_id"] to it["document_type"] })

        backOnline(event)
        waitFor { server.state().analytics.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val sent = (server.state().analytics.single()["body"] as Map<String, Any?>)["events"] as List<Map<String, Any?>>
        assertEquals(listOf("view", "view"), sent.map { it["name"] })
        assertEquals(listOf("offline_home", "sessions"), sent.map { it["document_id"] })
        assertEquals(listOf(true, true), sent.map { it["offline_event"] })
        assertEquals(mapOf("platform" to "android", "env" to "native"), server.state().analytics.single()["query"])
        waitFor { runBlocking { ServiceLocator.database.getUploadWorkerDao().getAnalyticsEvents(event.appEIDPID) } == null }
    }

    @Test
    fun eventsTheNodeRefusesStayStored() {
        val event = offlineHome("ev-closed-2019")
        waitFor { stored(event).size == 1 }

        backOnline(event)
        waitFor { server.state().analytics.isNotEmpty() }
        assertEquals(404, server.state().analytics.single()["status"])
        assertEquals(listOf("offline_home"), stored(event).map { it["document_id"] })
    }

    /** Starts the app with [eid]'s event, whose node host is unknown, and opens the offline home. */
    private fun offlineHome(eid: String): PrireRoEvent {
        // Frames wait for the clock, so the offline home's turning refresh icon doesn't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val sessions = mapOf("_id" to "sessions", "navtype" to "list_nav", "title" to "Sessions",
            "ds" to mapOf("type" to "javascript", "source" to "agenda/list"),
            "analytic_params" to mapOf("document_id" to "sessions", "document_type" to "list"))
        val opensSessions = "prirero://opennav?" +
            URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(sessions), "UTF-8")
        val event = PrireRoEvent(eid = eid, pid = "p-1", nodeUrl = "http://node.invalid/node")
        event.menuItems = mapOf("items" to listOf(mapOf("type" to "item", "id" to "m-sessions", "title" to "Sessions",
            "img_url" to "", "target" to listOf(opensSessions), "row_theme_override" to emptyMap<String, Any>(),
            "available_offline" to true)))
        // The chosen event, as selecting it leaves it (storing it reads its hidden auth key).
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        // The device is online (Wi-Fi); only the event's node is out of reach.
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.Connected }
        AppState.getInstance().checkConnection()
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.NoInternet }

        ActionManager.handleActions(listOf("prirero://opennav?" + URLEncoder.encode("{\"nav_id\":\"offline_home\"}", "UTF-8")),
            page.requireView())
        waitFor { page is OfflineHomeFragment && node(page.requireView(), "Sessions") != null }
        return event
    }

    /** The event's node is in reach again and the connection check finds it. */
    private fun backOnline(event: PrireRoEvent) {
        event.nodeUrl = server.baseUrl() + "/node"
        AppState.getInstance().checkConnection()
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.Connected }
    }

    private fun stored(event: PrireRoEvent): List<Map<String, Any>> =
        runBlocking { ServiceLocator.database.getUploadWorkerDao().getAnalyticsEvents(event.appEIDPID) }?.events ?: emptyList()

    private val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
}
