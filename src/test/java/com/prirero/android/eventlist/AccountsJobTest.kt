package com.prirero.android.eventlist

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.AccountsDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

/**
 * Browsing the accounts from the app's start: the event list's accounts button opens the accounts dialog, which lists
 * the stored accounts by name; deleting one (and confirming) takes its row out, closes the dialog and removes the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, ShadowEventListAdapterKey::class], instrumentedPackages = ["o.BaseUrlKt", "app.EventListAdapter"])
class AccountsJobTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun theAccountsButtonListsTheAccountsAndDeletesOne() {
        // Set before any activity is built, so the app reads the server's address from the start.
        ShadowBaseUrl.url = server.baseUrl() + "/"
        // Each token is mapped to the same email that its invite link carries below.
        server.state().invitationTokens["t-anna"] = "anna@example.org"
        server.state().invitationTokens["t-bob"] = "bob@example.org"
        // The accounts are stored as their invitation links store them (the app opened by one, then by the other).
        fun invite(token: String, email: String) = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://invite?invitationToken=$token&email=$email"))
        // setup takes the activity through create, start and resume with Anna's link; newIntent
        // then hands Bob's link to that same activity.
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, invite("t-anna", "anna@example.org")).setup()
        controller.newIntent(invite("t-bob", "bob@example.org"))
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Bob's email in the list's arguments shows that the second link has been handled, not
        // only the first.
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? EventListFragment)?.arguments?.getString("email") == "bob@example.org" }
        val list = host.childFragmentManager.primaryNavigationFragment as EventListFragment

        list.binding.eventsToolbar.menu.performIdentifierAction(R.id.menu_accounts, 0)
        val dialog = ShadowDialog.getLatestDialog() as AccountsDialog
        val rows = dialog.findViewById<LinearLayout>(com.pspdfkit.R.id.content)!!
        waitFor { names(rows) == setOf("anna@example.org", "bob@example.org") }

        // The row is picked by its text, since the order of the rows is not asserted.
        val bob = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.account).text == "bob@example.org" }
        bob.findViewById<android.view.View>(R.id.trash).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits on the DAO until only Anna's account is left, then checks the dialog's rows and
        // that the dialog closed.
        waitFor { storedAccounts() == listOf("anna@example.org") }
        assertEquals(setOf("anna@example.org"), names(rows))
        assertFalse(dialog.isShowing)
    }

    /** A toolbar colour in the accounts' theme that does not parse leaves the default colour at the last good one. */
    @Test
    fun anUnparseableToolbarColourKeepsTheLastDefaultColour() {
        val toolbar = Toolbar(RuntimeEnvironment.getApplication())
        fun nav(color: String) = ObjectMapperFactory.getMapper().valueToTree<JsonNode>(mapOf("status_bar" to mapOf("background_color" to color)))
        // #00FF00 parses to Color.GREEN and becomes the default; the unparseable value that
        // follows must leave it in place.
        Themer.applyToolbar("status_bar", toolbar, nav("#00FF00"))
        Themer.applyToolbar("status_bar", toolbar, nav("not a colour"))
        assertEquals(Color.GREEN, Themer.resolveDefaultColor)
    }

    private fun names(rows: LinearLayout) =
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.account).text.toString() }.toSet()

    /**
     * The ids of the stored accounts, compared with the emails they were created for.
     */
    private fun storedAccounts() = runBlocking {
        ServiceLocator.database.getUploadWorkerDao().getAccounts().first().map { it.id }
    }

    /**
     * Each round runs the main looper's pending tasks and then sleeps 20 ms for background work;
     * after ten seconds check throws "timed out" and fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
