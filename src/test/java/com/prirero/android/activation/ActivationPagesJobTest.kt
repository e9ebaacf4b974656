package com.prirero.android.activation

import app.ShadowEventListAdapterKey
import android.content.DialogInterface
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import com.prirero.android.activation.activationlist.ActivationListPageFragment
import com.prirero.android.activation.landing.LandingPageFragment
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.activation.accountlogin.landing.ActivationAccountLoginLandingFragment
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import com.prirero.android.activation.accountlogin.recoverpassword.ActivationAccountRecoverPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.thirdpartylogin.ActivationThirdPartyLoginFragment
import com.vattenfall.prirero.R
import o.BrandingManager
import o.ShadowBaseUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The activation pages from the app's start: splash, the landing page with the brand's pages, each page's flow. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, ShadowEventLoginPage::class, ShadowThirdPartyLoginPage::class, ShadowAccountPasswordPage::class,
        ShadowRecoverPasswordPage::class, ActivationPagesJobTest.ShadowInvitationsUrl::class, ShadowEventListAdapterKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "com.prirero.android.activation.eventlogin", "com.prirero.android.activation.thirdpartylogin",
        "com.prirero.android.activation.accountlogin.password", "com.prirero.android.activation.accountlogin.recoverpassword", "o.ClassResolver",
        "app.EventListAdapter"])
/**
 * Each test gets its own activity through Backend.startOnline on first use; the shadows and
 * instrumented packages apply to every test of the class.
 */
class ActivationPagesJobTest {
    /** The url of an account's invitations comes from a class named in a hidden table; behind that read: the stand-in's. */
    @Implements(className = "o.ClassResolver")
    class ShadowInvitationsUrl {
        /**
         * resolve ignores its arguments and always returns InvitationsUrl's class, so each lookup
         * through o.ClassResolver in these tests gets that class.
         */
        companion object {
            @JvmStatic @Implementation
            fun resolve(key: Char, offset: Int, length: Int): Any = InvitationsUrl::class.java
        }
    }

    /**
     * The method name stands as it is. It appends tokens/invitations/events to ShadowBaseUrl.url
     * with no slash between them, so the base url has to end in one.
     */
    object InvitationsUrl {
        @JvmStatic
        fun AudioAttributesCompatParcelizer() = ShadowBaseUrl.url + "tokens/invitations/events"
    }

    /**
     * Same lazy activity and looked-up nav host and page as in the sign-up tests.
     */
    private val activity by lazy { Backend.startOnline() }
    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!

    private fun landing(): LandingPageFragment {
        activity
        // Advances the main looper's clock by one second, so the splash's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the splash's moment
        // The as? cast yields null instead of throwing while another page is shown, so the wait
        // simply goes on.
        idleUntil { (page as? LandingPageFragment)?.isButtonEnabled == true }
        return page as LandingPageFragment
    }

    private fun openPage(position: Int) {
        activity
        // Takes the list position: 0 is the event code entry, 1 the account entry and 3 company
        // login, as the first test's list order shows.
        Backend.openPage(nav, position)
    }

    @Test
    fun landingOffersTheBrandsPagesInItsList() {
        val landing = landing().requireView()
        fun text(id: Int) = landing.findViewById<TextView>(id).text.toString()
        // The welcome title and button: the texts of the stand-in's activation info (its i18n)
        assertEquals("Welcome to Northwind Events", text(R.id.titleTextView))
        assertEquals("Get started", text(R.id.button))
        // The stand-in's activation info: a mail footer, the open-source label, a URL footer, the universal app's label.
        assertEquals(listOf("Contact", "Open source licences", "Privacy", "Have a brand code?"),
            listOf(R.id.left_footer, R.id.center_footer, R.id.right_footer, R.id.universalDescriptionTextView).map(::text))
        // The left footer starts a mailto intent, read back from the shadow's next started
        // activity.
        landing.findViewById<View>(R.id.left_footer).performClick()
        assertEquals("mailto:help@northwind.example", shadowOf(activity).nextStartedActivity.dataString)
        // The center footer shows the open-source dialog in the page's child fragment manager
        // under its tag.
        landing.findViewById<View>(R.id.center_footer).performClick()
        idleUntil { page.childFragmentManager.findFragmentByTag("open_source_dialog") is OpenSourceDialog }
        // Branding loads in the background, so its cached primary colour is polled instead of read
        // once.
        idleUntil { BrandingManager.cachedBranding()["primary_color"] == "#1E5AA8" } // the start loaded the brand's branding

        landing.findViewById<Button>(R.id.button).performClick()
        idleUntil { page is ActivationListPageFragment }
        val list = page.requireView().findViewById<LinearLayout>(R.id.activationListButton)
        // The entries are added only after the activation info loads, so the test waits for the
        // first child.
        idleUntil { list.childCount > 0 } // the pages come with the activation info's load
        // Four entries in the order the server's activation info gives; their indexes are the
        // positions openPage takes.
        assertEquals(listOf("Event code", "Account", "Email", "Company login"),
            (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun activateByCodeOnTheEventLoginPageOpensTheEventsSync() {
        openPage(0)
        idleUntil { page is ActivationEventLoginFragment }
        val login = page.requireView()
        val button = login.findViewById<View>(R.id.button)
        login.findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("anna@example.org")
        // With only the email filled, the button stays disabled.
        assertFalse(button.isEnabled) // the code is still empty
        login.findViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("autumn2025")
        var syncCode: String? = null
        // Registered before the click, so the code passed to the sync destination is captured when
        // navigation reaches it.
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_sync) syncCode = arguments?.getString("activation_code_arg")
        }
        button.performClick()
        idleUntil { syncCode != null }
        assertEquals("autumn2025", syncCode)
    }

    @Test
    fun aRefusedCodeLeadsBackToTheLandingPage() {
        openPage(0)
        idleUntil { page is ActivationEventLoginFragment }
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("anna@example.org")
        page.requireView().findViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("WRONG-42")
        page.requireView().findViewById<View>(R.id.button).performClick()
        // The sync's error dialog (a previous test's sync may still show its own)
        fun message() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        // Polls until the latest dialog carries this exact message, so the wait does not end on an
        // older dialog.
        idleUntil { message() == "instantiation.invalid_activation_code" }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the dialog must bring the landing page back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { page is LandingPageFragment }
    }

    @Test
    fun thirdPartyLoginSignsInAtTheProviderAndInstallsItsEvent() {
        openPage(3)
        idleUntil { page is ActivationThirdPartyLoginFragment }
        val form = page.requireView()
        // The third-party form's fields are found by their field names as view tags, not by ids.
        fun field(id: String) = form.findViewWithTag<TextInputLayout>(id).editText!!
        field("username").setText("anna.sso")
        field("password").setText("")
        form.findViewById<View>(R.id.continueButton).performClick()
        // The empty password is caught on the form itself, as an error on its layout.
        assertEquals("This field is required.", form.findViewWithTag<TextInputLayout>("password").error)
        var syncCode: String? = null
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_sync) syncCode = arguments?.getString("activation_code_arg")
        }
        field("password").setText("sso-pass")
        form.findViewById<View>(R.id.continueButton).performClick()
        idleUntil { syncCode != null }
        // The sync receives the invitation code that the provider's login returned.
        assertEquals("SPRING2025", syncCode)
    }

    @Test
    fun accountLoginChecksTheEmailThenThePassword() {
        openPage(1)
        idleUntil { page is ActivationAccountLoginLandingFragment }
        val emailPage = page.requireView()
        emailPage.findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("anna@example.org")
        emailPage.findViewById<View>(R.id.button).performClick()
        idleUntil { page is ActivationAccountPasswordFragment }
        val passwordPage = page.requireView()
        val password = passwordPage.findViewById<TextInputLayout>(R.id.passwordTextInput)
        password.editText!!.setText("wrong")
        passwordPage.findViewById<View>(R.id.button).performClick()
        // The error is set only after the server answers, so the test waits for it.
        idleUntil { password.error != null }
        assertEquals("Wrong password. Please try again.", password.error)
        var listEmail: String? = null
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_event_list) listEmail = arguments?.getString(ActivationPageFragment.EMAIL_ARG)
        }
        password.editText!!.setText("Correct-Horse-9")
        passwordPage.findViewById<View>(R.id.button).performClick()
        idleUntil { listEmail != null }
        assertEquals("anna@example.org", listEmail)
    }

    @Test
    fun forgottenPasswordMailsTheResetLink() {
        openPage(1)
        idleUntil { page is ActivationAccountLoginLandingFragment }
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("anna@example.org")
        page.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { page is ActivationAccountPasswordFragment }
        // The recovery page is opened from the password page, which follows the entered email.
        page.requireView().findViewById<View>(R.id.forgotPasswordTextView).performClick()
        idleUntil { page is ActivationAccountRecoverPasswordFragment }
        // Nothing is typed here: pressing at once sends the reset for the address entered on the
        // first page.
        page.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { nav.navController.currentDestination?.id == R.id.fragment_email_success }
        // The server's last password-reset mail for that address must hold a non-empty token.
        assertTrue(server.state().lastMail("anna@example.org", "password-reset")["resetPasswordToken"]!!.isNotEmpty())
    }
}
