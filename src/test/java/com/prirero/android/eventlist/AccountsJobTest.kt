package com.prirero.android.eventlist

import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.vattenfall.prirero.R
import common.AccountsDialog
import common.ActionManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

/**
 * Browsing the accounts from the app's start: the event list's accounts button opens the accounts dialog, which lists
 * the stored accounts; deleting one (and confirming) takes its row out, closes the dialog and removes the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, ShadowEventListAdapterKey::class], instrumentedPackages = ["o.BaseUrlKt", "app.EventListAdapter"])
class AccountsJobTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun theAccountsButtonListsTheAccountsAndDeletesOne() {
        ShadowBaseUrl.url = server.baseUrl() + "/"
        server.state().invitationTokens["t-anna"] = "anna@example.org"
        server.state().invitationTokens["t-bob"] = "bob@example.org"
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runBlocking {
            ServiceLocator.miscUtils.saveAccount(DBAccount("anna@example.org", DBAccount.Type.Email, identifier = "anna@example.org", token = "t-anna"))
            ServiceLocator.miscUtils.saveAccount(DBAccount("bob@example.org", DBAccount.Type.Email, identifier = "bob@example.org", token = "t-bob"))
        }
        ActionManager.handleActions(listOf("prirero://openeventslist"), host.childFragmentManager.fragments.first().requireView())
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as EventListFragment

        list.binding.eventsToolbar.menu.performIdentifierAction(R.id.menu_accounts, 0)
        val dialog = ShadowDialog.getLatestDialog() as AccountsDialog
        val rows = dialog.findViewById<LinearLayout>(com.pspdfkit.R.id.content)!!
        waitFor { names(rows) == setOf("anna@example.org", "bob@example.org") }

        val bob = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.account).text == "bob@example.org" }
        bob.findViewById<android.view.View>(R.id.trash).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { storedAccounts() == listOf("anna@example.org") }
        assertEquals(setOf("anna@example.org"), names(rows))
        assertFalse(dialog.isShowing)
    }

    private fun names(rows: LinearLayout) =
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.account).text.toString() }.toSet()

    private fun storedAccounts() = runBlocking {
        ServiceLocator.database.getUploadWorkerDao().getAccounts().first().map { it.id }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
