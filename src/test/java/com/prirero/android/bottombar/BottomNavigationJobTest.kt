package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.vattenfall.prirero.R
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URLDecoder

/**
 * From the app's start the home (to_fragment_home) shows the event's bottom bar under its pages: one tab per item of the
 * bottom bar config, in order, with the badge each tab's data source gives, the first tab's page open; picking a tab runs
 * its actions with the tab's index, which open the tab's screen above the bar.
 * The config's key and its items' key are hidden strings; behind those reads (they decode to the empty string here)
 * the event's navs hold the config under that key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BottomNavigationJobTest.ShadowAuthKey::class, ShadowNavFrgNames::class],
    instrumentedPackages = ["com.prirero.android.domain.data.model", "com.prirero.android.fragments.utils"])
class BottomNavigationJobTest {
    /** Saving the event (its offline tabs) reads the auth key behind a hidden integrity check; behind it the key is empty. */
    @Implements(PrireRoEvent::class)
    class ShadowAuthKey {
        @Implementation fun getAuthKey() = ""
    }

    @Test
    fun homeShowsTheTabsWithTheirBadgesAndATabRunsItsActions() {
        // opennav by nav_id compares the id with a hidden one first; behind that read the tab's action carries its doc
        val agenda = mapOf("_id" to "nav_agenda", "navtype" to "blocks_nav", "title" to "Agenda")
        val tabs = listOf(
            mapOf("_id" to "tab_home", "title" to "Home", "actions" to listOf(mapOf("method" to "opennav", "params" to
                mapOf("_id" to "nav_home", "navtype" to "blocks_nav", "title" to "Welcome")))),
            mapOf("_id" to "tab_agenda", "title" to "Agenda", "badge" to mapOf("" to mapOf("type" to "enum", "params" to mapOf("badge" to 3))),
                "actions" to listOf(mapOf("method" to "opennav", "params" to agenda))),
            mapOf("_id" to "tab_chat", "title" to "Chat", "badge" to mapOf("" to mapOf("type" to "enum", "params" to mapOf("badge" to 0))),
                "actions" to listOf(mapOf("method" to "opennav", "params" to mapOf("nav_id" to "nav_chats")))),
        )
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-anna", allNavs = mapOf("" to mapOf("" to tabs)))
        val targets = mutableListOf<String>()
        ServiceLocator.appConfig.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets += URLDecoder.decode(intent.getStringExtra("target")!!, "UTF-8")
            }
        }, IntentFilter(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) // online: the first tab is the event's own home
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java).putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_home)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.flBottomNavigation) != null }
        val bar = (activity.supportFragmentManager.findFragmentById(R.id.flBottomNavigation) as BottomNavigationNavFragment).bottomNavigationView
        waitFor { bar.getBadge(R.id.fragment_bottom_1) != null && shownPage(host)?.navDoc?.title == "Welcome" } // the first tab's page

        val menu = bar.menu
        assertEquals(listOf("Home", "Agenda", "Chat"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(listOf(R.id.fragment_home, R.id.fragment_bottom_1, R.id.fragment_bottom_2), (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals(3, bar.getBadge(R.id.fragment_bottom_1)!!.number)
        assertNull(bar.getBadge(R.id.fragment_bottom_2)) // no count and no empty badge asked for

        bar.findViewById<View>(R.id.fragment_bottom_1).performClick()
        waitFor { targets.size == 2 }
        assertEquals("prirero://opennav?{\"_id\":\"nav_agenda\",\"navtype\":\"blocks_nav\",\"title\":\"Agenda\",\"_tab_id\":\"1\"}", targets.last())
        assertEquals(R.id.fragment_bottom_1, bar.selectedItemId)
        waitFor { shownPage(host)?.navDoc?.title == "Agenda" } // the app runs the tab's function
        // the tab's page opens in the nav host above the bar, which stays under it
        assertTrue(bar.isShown)
        assertEquals(shownPage(host)!!.requireView().let { IntArray(2).also(it::getLocationInWindow)[1] + it.height },
            IntArray(2).also(bar::getLocationInWindow)[1])
    }

    @Test
    fun aReloadAfterOneThatDroppedTheSelectedTabKeepsTheBar() {
        fun tab(title: String) = mapOf("_id" to "tab_$title", "title" to title, "actions" to listOf(mapOf("method" to "opennav",
            "params" to mapOf("_id" to "nav_$title", "navtype" to "blocks_nav", "title" to title))))
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-anna",
            allNavs = mapOf("" to mapOf("" to listOf(tab("Home"), tab("Agenda"), tab("Chat")))))
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java).putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_home)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.flBottomNavigation) != null }
        val bar = (activity.supportFragmentManager.findFragmentById(R.id.flBottomNavigation) as BottomNavigationNavFragment).bottomNavigationView
        waitFor { bar.menu.size() == 3 }
        bar.findViewById<View>(R.id.fragment_bottom_2).performClick() // the last tab is selected

        // the event's data is replicated again, now with two tabs, and once more
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-anna",
            allNavs = mapOf("" to mapOf("" to listOf(tab("Home"), tab("Agenda")))))
        ServiceLocator.appConfig.sendBroadcast(Intent("event_data_replicated_and_calculated"))
        waitFor { bar.menu.size() == 2 }
        ServiceLocator.appConfig.sendBroadcast(Intent("event_data_replicated_and_calculated"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Home", "Agenda"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
    }

    private fun shownPage(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment as? BlocksNavFragment

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}
