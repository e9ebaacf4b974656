/*
 * Follows email activation end to end in Robolectric. Backend starts the app online, and openPage
 * opens list entry 2. Typing an address enables the button, which leads to the success page. The
 * test then checks that the PIN in the server's last mail matches the one stored under the page's
 * temporary_pin_token argument. Typing that PIN reaches the event list, whose email argument a
 * destination listener records.
 */
package com.prirero.android.activation

import app.ShadowEventListAdapterKey
import android.widget.EditText
import com.prirero.android.activation.activationpage.ActivationPageFragment
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.emaillogin.main.ActivationEmailFragment
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
import com.vattenfall.prirero.R
import o.ShadowBaseUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Email activation from the app's start: the email page sends the address, the server mails a PIN, the PIN opens the account's events. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, ActivationPagesJobTest.ShadowInvitationsUrl::class, ShadowEventListAdapterKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "o.ClassResolver", "app.EventListAdapter"])
class EmailPinJobTest {
    private val activity by lazy { Backend.startOnline() }
    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun emailPinActivationOpensTheAccountsEvents() {
        // Reading the lazy activity starts the server and the app before `nav` is used.
        activity
        // The stand-in's pages: event login, account login, email login, third-party login.
        Backend.openPage(nav, 2)
        idleUntil { page is ActivationEmailFragment }
        val email = page as ActivationEmailFragment
        assertFalse(email.isButtonEnabled) // no address yet
        email.requireView().findViewById<TextView>(R.id.emailEditText).text = "erik@example.org"
        assertTrue(email.isButtonEnabled)
        email.requireView().findViewById<android.view.View>(R.id.button).performClick()
        idleUntil { page is ActivationEmailSuccessFragment }
        // `requireArguments` throws if the success page has no arguments; they carry the address
        // and the temporary PIN token.
        val args = page.requireArguments()
        assertEquals("erik@example.org", args.getString("user_email"))
        // the temporary token the PIN was mailed for
        val mail = server.state().lastMail("erik@example.org", "pin")!!
        // The server's record for the token and the mail must agree; an unknown token makes `!!`
        // throw.
        assertEquals(server.state().pinTokens[args.getString("temporary_pin_token")]!!["pin"], mail["pin"])
        var listEmail: String? = null
        // Registered before typing, since the PIN alone, with no click, moves the app on.
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_event_list) listEmail = arguments?.getString(ActivationPageFragment.EMAIL_ARG)
        }
        // The PIN field is looked up by its "pin" tag, not by an id.
        page.requireView().findViewWithTag<EditText>("pin").setText(mail["pin"])
        idleUntil { listEmail != null }
        // The event list must open for the same address that was typed, passed as its EMAIL_ARG.
        assertEquals("erik@example.org", listEmail)
    }
}
