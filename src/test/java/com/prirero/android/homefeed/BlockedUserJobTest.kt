package com.prirero.android.homefeed

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.PrireRoRepository
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URLEncoder

/**
 * From the app's start a post's author is blocked the way a post's menu blocks one (prirero://blockuser): after the
 * confirmation the user is in the blocked_users table and the blocked-user screen shows; its unblock button, once
 * confirmed, takes the user out of the table again.
 */
@RunWith(RobolectricTestRunner::class)
class BlockedUserJobTest {

    @Test
    fun blockingAUserShowsTheBlockedScreenAndUnblockingRemovesThem() {
        val host = start()
        val event = PrireRoEvent("ev-spring-2025", "p-anna")
        ServiceLocator.repository.event = event
        fun blocked() = runBlocking { ServiceLocator.repository.database.getUploadWorkerDao().getBlockedUsers(event.appEIDPID).first() }

        ActionManager.handleActions(listOf("prirero://blockuser?" + URLEncoder.encode("""{"pid":"p-ben"}""", "UTF-8")), host.page()!!.requireView())
        confirm("block_user.block_modal.title")
        waitFor { blocked() == listOf("p-ben") && host.page() is BlockedUserFragment }
        assertEquals(listOf("p-ben"), blocked())
        val screen = host.page() as BlockedUserFragment
        assertEquals("p-ben", screen.viewModel.authorId)
        val nodes = nodes(screen.requireView())
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "block_user.blocked_screen.title" })

        clickUnblock(nodes)
        confirm("block_user.unblock_modal.title")
        waitFor { blocked().isEmpty() }
        assertEquals(emptyList<String>(), blocked())
    }

    @Test
    fun unblockingBeforeAnEventIsLoadedLeavesTheScreen() {
        val host = start()
        noEventLoaded()
        // the blocked-user screen as the app's restored process shows it
        host.navController.navigate(R.id.to_fragment_blocked_user, bundleOf("ARGS_AUTHOR_ID" to "p-ben"))
        waitFor { host.page() is BlockedUserFragment }

        clickUnblock(nodes(host.page()!!.requireView()))
        confirm("block_user.unblock_modal.title")
        waitFor { host.page() !is BlockedUserFragment }
        assertFalse(host.page() is BlockedUserFragment)
    }

    @Test
    fun blockingBeforeAnEventIsLoadedOnlyClosesTheQuestion() {
        val host = start()
        noEventLoaded()

        ActionManager.handleActions(listOf("prirero://blockuser?" + URLEncoder.encode("""{"pid":"p-ben"}""", "UTF-8")), host.page()!!.requireView())
        confirm("block_user.block_modal.title")
        assertFalse(host.page() is BlockedUserFragment)
    }

    /** The app's start, with its page host. */
    private fun start() = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        .supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun NavHostFragment.page(): Fragment? = childFragmentManager.primaryNavigationFragment

    /** Taps the blocked-user screen's unblock button. */
    private fun clickUnblock(nodes: List<SemanticsNode>) {
        val unblock = nodes.first { it.config.contains(SemanticsActions.OnClick) &&
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "block_user.blocked_screen.button_unblock" }
        unblock.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The repository as a new process of the app holds it, before an event is loaded (an earlier test may have set one). */
    private fun noEventLoaded() =
        PrireRoRepository::class.java.getDeclaredField("event").apply { isAccessible = true }.set(ServiceLocator.repository, null)

    private fun confirm(title: String) {
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(title, dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The screen's composed nodes with their children's texts merged in, as a button shows them. */
    private fun nodes(view: View): List<SemanticsNode> {
        val root = generateSequence(view) { (it as? ViewGroup)?.getChildAt(0) }.first { it is ViewRootForTest } as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}
