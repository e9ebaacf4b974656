package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.bottombar.BottomNavigationJobTest
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.update
import o.MenuViewModel
import o.ServiceLocator
import o.SyncStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * From the app's start the side menu (fragment_spotman_menu, which presentnav opens for the menu's doc) shows the
 * user's profile row and the menu's item rows; tapping an item runs its target, which opens the item's screen, and
 * tapping the profile row runs the profile's link. The menu doc's id is a hidden string: the test begins behind
 * presentnav's comparison with it and opens the menu destination with the doc.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BottomNavigationJobTest.ShadowAuthKey::class, ShadowNavFrgNames::class],
    instrumentedPackages = ["com.prirero.android.domain.data.model", "com.prirero.android.fragments.utils"])
class SpotManMenuJobTest {

    private fun open(doc: Map<String, Any>) = "prirero://opennav?" + URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(doc), "UTF-8")

    private fun row(id: String, type: String, params: Map<String, Any>, target: String) = mapOf("_id" to id,
        "render" to mapOf("navtype" to type, "mapping" to mapOf("title" to "{{title}}")),
        "ds" to mapOf("type" to "enum", "params" to params), "on" to listOf(mapOf("event" to "click", "target" to target)))

    /** Starts the app on the side menu of [rows] for Anna's event; returns the nav host and the menu once it shows [shown]. */
    private fun openMenu(shown: String, vararg rows: Map<String, Any>): Pair<NavHostFragment, SpotManMenuComposeFragment> {
        ServiceLocator.repository.event = PrireRoEvent("ev-spring-2025", "p-anna",
            user = mutableMapOf("_id" to "p-anna", "fname" to "Anna", "lname" to "Berg", "company" to "Nordic Power"))
        val menu = ObjectMapperFactory.getMapper().convertValue(mapOf("_id" to "nav_menu", "navtype" to "enum_nav", "el" to rows.toList()),
            EnumNavDoc::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
            .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_spotman_menu)
            .putExtra("NAV_DIRECTIONS_BUNDLE", Bundle().apply { putSerializable(NavFrg.NAV_DOC, menu) })
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as SpotManMenuComposeFragment
        waitFor { texts(screen).contains(shown) }
        return host to screen
    }

    @Test
    fun theMenuShowsTheProfileAndItsItemsAndAnItemOpensItsScreen() {
        val targets = mutableListOf<String>()
        ServiceLocator.appConfig.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets += URLDecoder.decode(intent.getStringExtra("target")!!, "UTF-8")
            }
        }, IntentFilter(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION))
        val (host, screen) = openMenu("Agenda",
            row("row_profile", "profilerow_nav", mapOf("subtitle" to "company"), open(mapOf("_id" to "nav_profile", "navtype" to "blocks_nav", "title" to "Profile"))),
            row("row_agenda", "spotmanitemrow_nav", mapOf("title" to "Agenda"), open(mapOf("_id" to "nav_agenda", "navtype" to "blocks_nav", "title" to "Agenda"))),
            row("row_hidden", "spotmanitemrow_nav", mapOf("title" to "Hidden", "visible" to false), open(mapOf("_id" to "nav_x", "navtype" to "blocks_nav"))),
        )
        assertEquals(listOf("Anna Berg, Nordic Power", "section_title.other_events", "Agenda"), texts(screen))

        click(screen, "Anna Berg, Nordic Power")
        waitFor { targets.isNotEmpty() }
        assertEquals("prirero://opennav?{\"_id\":\"nav_profile\",\"navtype\":\"blocks_nav\",\"title\":\"Profile\"}", targets.single())
        host.navController.popBackStack(R.id.fragment_spotman_menu, false)
        ShadowLooper.idleMainLooper()

        click(screen, "Agenda")
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? BlocksNavFragment)?.navDoc?.title == "Agenda" }
        assertEquals("Agenda", (host.childFragmentManager.primaryNavigationFragment as BlocksNavFragment).navDoc.title)
        assertTrue(targets.last().contains("nav_agenda"))
    }

    /**
     * The sync row asks for a sync; while one asked for has not run yet, the menu refuses it and shows the cooldown
     * message in a snackbar, once, and drops the message from its state. (The "syncing" card of an accepted sync spins
     * an endless progress indicator, which a paused looper never idles past.)
     */
    @Test
    fun aSyncAskedForWhileOneWaitsIsRefusedWithASnackbar() {
        try {
            val (_, screen) = openMenu("Agenda",
                row("row_agenda", "spotmanitemrow_nav", mapOf("title" to "Agenda"), open(mapOf("_id" to "nav_agenda", "navtype" to "blocks_nav"))),
                row("row_sync", "syncrow_nav", mapOf("title" to "Sync"), ""),
            )
            val syncRow = texts(screen).single { it.startsWith("Sync, ") } // the row shows the last sync's time
            SyncStatus.setSyncRequested(true)

            click(screen, syncRow)
            waitFor { allTexts(screen).contains("sync.cooldown") }
            assertEquals(1, allTexts(screen).count { it == "sync.cooldown" })
            assertFalse(allTexts(screen).contains("sync.syncing"))
            assertEquals(emptyList<Any>(), ViewModelProvider(screen.requireActivity())[MenuViewModel::class.java].rows.value.messages)
        } finally {
            SyncStatus.setSyncRequested(false)
        }
    }

    /** A menu update that comes while the user scrolls the list, here the device going offline, lets the scroll run on. */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aMenuUpdateWhileTheListScrollsLetsTheScrollRunOn() {
        val (_, screen) = openMenu("Item 0", *Array(40) { row("row_$it", "spotmanitemrow_nav", mapOf("title" to "Item $it"), "") })
        val root = generateSequence(screen.requireView()) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ViewRootForTest } as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val list = all(root.semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(SemanticsProperties.TestTag) == "SpotMan Menu Content" }

        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f)
        ViewModelProvider(screen.requireActivity())[MenuViewModel::class.java].rowsFlow.update { it.copy(isDisconnected = true) }
        ShadowLooper.idleMainLooper()
        assertTrue(list.config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f)
    }

    /** Every text the menu shows. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun allTexts(screen: SpotManMenuComposeFragment): List<String> {
        val root = generateSequence(screen.requireView()) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ViewRootForTest } as ViewRootForTest
        root.measureAndLayoutForTest()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    /** The menu's clickable rows with their texts, as a row shows them. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(screen: SpotManMenuComposeFragment): List<SemanticsNode> {
        val root = generateSequence(screen.requireView()) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ViewRootForTest } as ViewRootForTest
        root.measureAndLayoutForTest() // the list composes the rows that fit once laid out
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode).filter { it.config.contains(SemanticsActions.OnClick) }
    }

    private fun texts(screen: SpotManMenuComposeFragment) = nodes(screen).map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() }

    private fun click(screen: SpotManMenuComposeFragment, text: String) {
        nodes(screen).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}
