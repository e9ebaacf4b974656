package com.prirero.android.fragments.agenda

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.offline.OfflineHomeFragment
import com.prirero.android.offline.composeRoot
import com.prirero.android.offline.node
import com.prirero.android.offline.waitFor
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import com.prirero.android.offline.sessiondetails.SessionDetailsScreen
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import o.AppState
import o.ConnectionState
import o.ServiceLocator
import o.ShadowScriptUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.net.URLEncoder

/**
 * Offline session details from the app's start: the agenda was seen once online; the event's node then can't be
 * reached, the offline home's agenda row opens the agenda again (its days as stored, its sessions from the event's
 * offline agenda) and a session opens the offline session details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowScriptUrl::class,
    OfflineSessionDetailsJobTest.ShadowSessionDetailsCheck::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver",
        "com.prirero.android.offline.sessiondetails"])
class OfflineSessionDetailsJobTest {
    /**
     * The session details check reads hidden tables at the top of onCreateView; this begins behind that read and
     * runs the rest of it (the screen's compose view).
     */
    @Implements(SessionDetailsFragment::class)
    class ShadowSessionDetailsCheck {
        @RealObject
        lateinit var fragment: SessionDetailsFragment

        @Implementation
        fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ComposeView(fragment.requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    val themeHelper = ThemeHelper.getInstance()
                    val isDark = ServiceLocator.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
                    MaterialTheme {
                        SessionDetailsScreen(isDark, Color(themeHelper.navigationBarColor()),
                            Color(themeHelper.navigationBarTitleColor()), fragment)
                    }
                }
            }
    }

    private val server = StandInServer().start(0)
    private lateinit var activity: PrireRoActivity

    @After
    fun online() {
        // Other tests of the sandbox share the connection state: a node is in reach again and the check finds it.
        val back = StandInServer().start(0)
        ServiceLocator.repository.event.nodeUrl = back.baseUrl() + "/node"
        AppState.getInstance().checkConnection()
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.Connected }
        back.stop()
    }

    @Test
    fun offlineASessionOpensItsDetailsFromTheOfflineAgenda() {
        // Frames wait for the clock, so the offline home's turning refresh icon doesn't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val agenda = mapOf("_id" to "agenda", "navtype" to "agenda_nav", "title" to "Agenda",
            "agenda_days_ds" to mapOf("type" to "javascript", "source" to "agenda/calendar"),
            "ds" to mapOf("type" to "javascript", "source" to "agenda/sessions"))
        val opensAgenda = "prirero://opennav?" +
            URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(agenda), "UTF-8")
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/")
        event.menuItems = mapOf("items" to listOf(mapOf("type" to "item", "id" to "m-agenda", "title" to "Agenda",
            "img_url" to "", "target" to listOf(opensAgenda), "row_theme_override" to emptyMap<String, Any>(),
            "available_offline" to true)))
        // The offline agenda as the event keeps it: a day's first page (start 0) of sessions.
        event.offlineAgenda = mapOf("agendaSessions" to mapOf("0" to listOf(mapOf("row_type" to "regular",
            "id" to "s-01", "title" to "Opening keynote", "subtitle" to "Main hall", "start" to "09:00",
            "end" to "09:45", "description" to "Welcome to the spring event"))))
        // The chosen event, as selecting it leaves it (storing it reads its hidden auth key).
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event

        // Online, the agenda's days are loaded (and stored).
        ActionManager.handleActions(listOf(opensAgenda), page.requireView())
        waitFor { (page as? AgendaNavFragment)?.numberOfDays == 2 }

        // The node goes out of reach; the device stays online (Wi-Fi).
        server.stop()
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.Connected }
        AppState.getInstance().checkConnection()
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.NoInternet }

        ActionManager.handleActions(listOf("prirero://opennav?" + URLEncoder.encode("{\"nav_id\":\"offline_home\"}", "UTF-8")),
            page.requireView())
        waitFor { page is OfflineHomeFragment && node(page.requireView(), "Agenda") != null }
        node(page.requireView(), "Agenda")!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor { page is AgendaNavFragment }
        val offlineAgenda = page as AgendaNavFragment
        waitFor { offlineAgenda.childFragmentManager.fragments.any { it is AgendaDayFragment && it.isResumed } }
        val day = offlineAgenda.childFragmentManager.fragments.first { it is AgendaDayFragment && it.isResumed } as AgendaDayFragment
        val list = day.binding.recyclerView
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()

        waitFor { page is SessionDetailsFragment }
        waitFor { texts(page.requireView()).contains("Opening keynote") }
        val shown = texts(page.requireView())
        assertEquals(listOf("offline.header.offline", "Tue", "Apr", "Opening keynote", "09:00 - 09:45Main hall",
            "fstg_blocks.session_registrations.not_registered_offline"), shown.filter { it.isNotBlank() }.take(6))
        assertTrue(shown.toString(), "Welcome to the spring event" in (page.requireView() as ViewGroup).allTexts())
    }

    private val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The texts of the compose view under [view], in order. */
    private fun texts(view: View): List<String> {
        val root = composeRoot(view) ?: return emptyList()
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
        return collect(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** The texts of the plain text views (the description is HTML in a TextView) under this view. */
    private fun ViewGroup.allTexts(): List<String> = (0 until childCount).flatMap {
        when (val child = getChildAt(it)) {
            is android.widget.TextView -> listOf(child.text.toString())
            is ViewGroup -> child.allTexts()
            else -> emptyList()
        }
    }
}
