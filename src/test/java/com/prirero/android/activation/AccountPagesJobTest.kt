/*
 * Runs the sign-up page through its UI. The activity is started online by Backend, the account
 * entry is opened from the landing list and an unknown email is submitted. The form's button state
 * is then checked as the policy checkboxes and both password fields change. Finally the server's
 * state confirms the sign-up mail and the stored password.
 */
package com.prirero.android.activation

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.accountlogin.landing.ActivationAccountLoginLandingFragment
import com.prirero.android.activation.accountlogin.signup.ActivationAccountSignUpFragment
import com.vattenfall.prirero.R
import o.ShadowBaseUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account pages from the app's start (splash, landing page, account login): sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class], instrumentedPackages = ["o.BaseUrlKt"])
class AccountPagesJobTest {
    /**
     * Lazy, so the app starts only when accountLogin first reads it.
     */
    private val activity by lazy { Backend.startOnline() }
    /**
     * Getters, not stored values: each read looks up the current nav host and its primary
     * fragment, so page follows navigation.
     */
    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!

    private fun accountLogin(email: String) {
        // Read only to force the lazy start before the page is opened.
        activity
        // Position 1 of the landing list is the account entry.
        Backend.openPage(nav, 1)
        idleUntil { page is ActivationAccountLoginLandingFragment }
        page.requireView().findViewById<TextInputLayout>(R.id.emailTextInput).editText!!.setText(email)
        page.requireView().findViewById<View>(R.id.button).performClick()
    }

    private fun checkBoxes(view: View): List<CheckBox> =
        if (view is CheckBox) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { checkBoxes(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun anUnknownEmailSignsUpWithAConfirmedPassword() {
        accountLogin("erik@example.org")
        idleUntil { page is ActivationAccountSignUpFragment }
        val form = page.requireView()
        val button = form.findViewById<Button>(R.id.button)
        // The boxes appear after the form does, so the test waits for them instead of reading an
        // empty container.
        idleUntil { checkBoxes(form.findViewById(R.id.prireRoPolicyContainer)).isNotEmpty() } // the brand's legal boxes, once loaded
        form.findViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("Bright-Moon-7")
        // A mismatch, then the match: with both passwords equal, only the unticked boxes still
        // keep the button disabled.
        form.findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Bright-Moon-6")
        form.findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Bright-Moon-7")
        assertFalse(button.isEnabled) // the brand's legal requirements are not accepted yet
        val boxes = checkBoxes(form.findViewById(R.id.prireRoPolicyContainer))
        // performClick toggles, so each box is clicked exactly once to tick it.
        boxes.forEach { it.performClick() }
        form.findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Bright-Moon-6")
        assertFalse(button.isEnabled) // the confirmation differs
        form.findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Bright-Moon-7")
        // Only with each box ticked and both passwords equal is sign-up enabled.
        assertTrue(button.isEnabled)
        button.performClick()
        // The success destination is polled because it follows the server's answer.
        idleUntil { nav.navController.currentDestination?.id == R.id.fragment_email_success }
        assertEquals("erik@example.org", server.state().lastMail("erik@example.org", "signup")["email"])
        // The server keeps the password as typed, so the test compares it directly.
        assertEquals("Bright-Moon-7", server.state().accounts["erik@example.org"]!!["password"])
    }

    @Test
    fun clearingThePasswordOfAFilledFormDisablesSignUpAgain() {
        accountLogin("ida@example.org")
        idleUntil { page is ActivationAccountSignUpFragment }
        val form = page.requireView()
        val button = form.findViewById<Button>(R.id.button)
        idleUntil { checkBoxes(form.findViewById(R.id.prireRoPolicyContainer)).isNotEmpty() }
        checkBoxes(form.findViewById(R.id.prireRoPolicyContainer)).forEach { it.performClick() }
        val password = form.findViewById<TextInputLayout>(R.id.passwordTextInput).editText!!
        password.setText("Bright-Moon-7")
        form.findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Bright-Moon-7")
        assertTrue(button.isEnabled)
        // Emptying only the password, with the confirmation still filled, disables the button
        // again.
        password.setText("")
        assertFalse(button.isEnabled)
    }
}
