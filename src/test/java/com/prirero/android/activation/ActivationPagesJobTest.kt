package com.prirero.android.activation

import app.ShadowEventListAdapterKey
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import com.prirero.android.activation.landing.LandingPageFragment
import com.prirero.android.activation.accountlogin.landing.ActivationAccountLoginLandingFragment
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import com.prirero.android.activation.accountlogin.recoverpassword.ActivationAccountRecoverPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.activation.thirdpartylogin.ActivationThirdPartyLoginFragment
import com.vattenfall.prirero.R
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

/** The activation pages from the app's start: splash, the landing page with the brand's pages, each page's flow. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, ShadowEventLoginPage::class, ShadowThirdPartyLoginPage::class, ShadowAccountPasswordPage::class,
        ShadowRecoverPasswordPage::class, ActivationPagesJobTest.ShadowInvitationsUrl::class, ShadowEventListAdapterKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "com.prirero.android.activation.eventlogin", "com.prirero.android.activation.thirdpartylogin",
        "com.prirero.android.activation.accountlogin.password", "com.prirero.android.activation.accountlogin.recoverpassword", "o.ClassResolver",
        "app.EventListAdapter"])
class ActivationPagesJobTest {
    /** The url of an account's invitations comes from a class named in a hidden table; behind that read: the stand-in's. */
    @Implements(className = "o.ClassResolver")
    class ShadowInvitationsUrl {
        companion object {
            @JvmStatic @Implementation
            fun resolve(key: Char, offset: Int, length: Int): Any = InvitationsUrl::class.java
        }
    }

    object InvitationsUrl {
        @JvmStatic
        fun AudioAttributesCompatParcelizer() = ShadowBaseUrl.url + "tokens/invitations/events"
    }

    private val activity by lazy { Backend.startOnline() }
    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!

    private fun landing(): LandingPageFragment {
        activity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the splash's moment
        idleUntil { (page as? LandingPageFragment)?.isButtonEnabled == true }
        return page as LandingPageFragment
    }

    @Test
    fun landingOffersTheBrandsPages() {
        val landing = landing()
        // The stand-in's activation info: the event login first (on the button), then account, email and third-party login.
        assertEquals("activation.event_login.title", landing.requireView().findViewById<Button>(R.id.button).text)
        val footer = landing.requireView().findViewById<LinearLayout>(R.id.activationListFooter)
        assertEquals(listOf("activation.account_login.title", "activation.email_login.title", "activation.tpl.title"),
            (0 until footer.childCount).map { (footer.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun activateByCodeOnTheEventLoginPageOpensTheEventsSync() {
        landing().requireView().findViewById<Button>(R.id.button).performClick()
        idleUntil { page is ActivationEventLoginFragment }
        val login = page.requireView()
        val button = login.findViewById<View>(R.id.button)
        login.findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("anna@example.org")
        assertFalse(button.isEnabled) // the code is still empty
        login.findViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("autumn2025")
        var syncCode: String? = null
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_sync) syncCode = arguments?.getString("activation_code_arg")
        }
        button.performClick()
        idleUntil { syncCode != null }
        assertEquals("autumn2025", syncCode)
    }

    @Test
    fun thirdPartyLoginSignsInAtTheProviderAndInstallsItsEvent() {
        val landing = landing().requireView().findViewById<LinearLayout>(R.id.activationListFooter)
        landing.getChildAt(2).performClick()
        idleUntil { page is ActivationThirdPartyLoginFragment }
        val form = page.requireView()
        fun field(id: String) = form.findViewWithTag<TextInputLayout>(id).editText!!
        field("username").setText("anna.sso")
        field("password").setText("")
        form.findViewById<View>(R.id.continueButton).performClick()
        assertEquals("activation.mandatory_field_error", form.findViewWithTag<TextInputLayout>("password").error)
        var syncCode: String? = null
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_sync) syncCode = arguments?.getString("activation_code_arg")
        }
        field("password").setText("sso-pass")
        form.findViewById<View>(R.id.continueButton).performClick()
        idleUntil { syncCode != null }
        assertEquals("SPRING2025", syncCode)
    }

    @Test
    fun accountLoginChecksTheEmailThenThePassword() {
        landing().requireView().findViewById<LinearLayout>(R.id.activationListFooter).getChildAt(0).performClick()
        idleUntil { page is ActivationAccountLoginLandingFragment }
        val emailPage = page.requireView()
        emailPage.findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("anna@example.org")
        emailPage.findViewById<View>(R.id.button).performClick()
        idleUntil { page is ActivationAccountPasswordFragment }
        val passwordPage = page.requireView()
        val password = passwordPage.findViewById<TextInputLayout>(R.id.passwordTextInput)
        password.editText!!.setText("wrong")
        passwordPage.findViewById<View>(R.id.button).performClick()
        idleUntil { password.error != null }
        assertEquals("activation.account_login_screen.wrong_password", password.error)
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
        landing().requireView().findViewById<LinearLayout>(R.id.activationListFooter).getChildAt(0).performClick()
        idleUntil { page is ActivationAccountLoginLandingFragment }
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText("anna@example.org")
        page.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { page is ActivationAccountPasswordFragment }
        page.requireView().findViewById<View>(R.id.forgotPasswordTextView).performClick()
        idleUntil { page is ActivationAccountRecoverPasswordFragment }
        page.requireView().findViewById<View>(R.id.button).performClick()
        idleUntil { nav.navController.currentDestination?.id == R.id.fragment_email_success }
        assertTrue(server.state().lastMail("anna@example.org", "password-reset")["resetPasswordToken"]!!.isNotEmpty())
    }
}
