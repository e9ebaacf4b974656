/*
 * Runs two of the email page's other ways in Robolectric against the shared server. Both open the
 * email page through Backend.openPage with list entry 2, type into its field and click its button.
 * In one, a short code must lead to the sync page with that code as its argument. In the other, a
 * new address leads to a form page and then the PIN page, and the server must end up storing the
 * filled form fields. Destination listeners record the arguments of pages the app may pass before
 * a poll sees them.
 */
package com.prirero.android.activation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.emaillogin.form.ActivationEmailFormFragment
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

/**
 * The email page's other ways: a new account that the server asks further fields of (email page, form page, PIN page),
 * and an event's short code typed in place of an address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, ActivationPagesJobTest.ShadowInvitationsUrl::class, ShadowEventListAdapterKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "o.ClassResolver", "app.EventListAdapter"])
class EmailFormJobTest {
    /**
     * Lazy, so the app and the server start on the first read, which emailPage forces before it
     * reads `nav`.
     */
    private val activity by lazy { Backend.startOnline() }
    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!

    private fun emailPage() {
        activity
        // Entry 2 is the email login page, going by the page order listed in EmailPinJobTest.
        Backend.openPage(nav, 2)
        idleUntil { page is ActivationEmailFragment }
    }

    @Test
    fun shortCodeWithoutLegalRequirementsOpensItsEventsSync() {
        emailPage()
        var syncCode: String? = null
        // Added before the click, so the sync destination's argument is caught even if navigation
        // moves on before idleUntil polls.
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_sync) syncCode = arguments?.getString("activation_code_arg")
        }
        // A code typed in the address field: the app must send it to the sync page unchanged, not
        // treat it as an address.
        page.requireView().findViewById<TextView>(R.id.emailEditText).text = "AUTUMN2025"
        page.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { syncCode != null }
        assertEquals("AUTUMN2025", syncCode)
    }

    @Test
    fun formFieldsOfANewAccountTravelWithItsPin() {
        emailPage()
        page.requireView().findViewById<TextView>(R.id.emailEditText).text = "sven@northwind.example"
        page.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { page is ActivationEmailFormFragment }
        val form = page as ActivationEmailFormFragment
        fun field(tag: String) = form.requireView().findViewWithTag<TextInputLayout>(tag).editText!!
        form.requireView().findViewWithTag<TextInputLayout>("company") // the optional field is shown too
        field("company").setText("Northwind")
        assertFalse(form.isButtonEnabled) // the first name is required
        // Filling the required field alone turns the button on; the optional company field was
        // already filled.
        field("first_name").setText("Sven")
        assertTrue(form.isButtonEnabled)
        form.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { page is ActivationEmailSuccessFragment }
        // The PIN mail the server last recorded for this address; `!!` fails the test if none was
        // sent.
        val mail = server.state().lastMail("sven@northwind.example", "pin")!!
        var listEmail: String? = null
        // Registered before the PIN is typed, because nothing is clicked afterwards and the event
        // list can be reached right away.
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_event_list) listEmail = arguments?.getString(ActivationPageFragment.EMAIL_ARG)
        }
        page.requireView().findViewWithTag<EditText>("pin").setText(mail["pin"])
        idleUntil { listEmail != null }
        // The server keeps only the two filled fields, keyed by the same tags the test used to
        // find them.
        assertEquals(mapOf("first_name" to "Sven", "company" to "Northwind"), server.state().accounts["sven@northwind.example"]!!["form"])
    }
}
