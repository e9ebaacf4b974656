/*
 * Checks universal login from the app's start in Robolectric. The test waits past the splash to
 * the landing page and follows its brand-code label to the universal login page. It enters an
 * unknown brand and expects a toast while the page stays. It then enters a known brand with
 * surrounding spaces and expects the sync page with that brand's code. One shadow builds the login
 * page's presenter through ActivationPages; the other answers the texture-size query that needs
 * GL.
 */
package com.prirero.android.activation

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.landing.LandingPageFragment
import com.prirero.android.activation.universallogin.ActivationUniversalLoginFragment
import com.vattenfall.prirero.R
import o.PresenterImpl
import o.ShadowBaseUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Universal login from the app's start: the universal app's landing page, a brand code, that brand's public app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, UniversalLoginJobTest.ShadowUniversalLoginPage::class, ShadowEventListAdapterKey::class,
        UniversalLoginJobTest.ShadowNoGpu::class],
    instrumentedPackages = ["o.BaseUrlKt", "com.prirero.android.activation.universallogin", "app.EventListAdapter",
        "com.prirero.android.helpers.ThemeHelper"])
class UniversalLoginJobTest {
    @Implements(ActivationUniversalLoginFragment::class)
    class ShadowUniversalLoginPage {
        @RealObject
        lateinit var page: ActivationUniversalLoginFragment

        @Implementation
        fun onCreate(savedInstanceState: Bundle?) = ActivationPages.createBehindHiddenRead(page, savedInstanceState, PresenterImpl(page))
    }

    /** The page's themed image asks the GPU for its largest texture; the host has no GL: the limit is unknown (0). */
    @Implements(className = "com.prirero.android.helpers.ThemeHelper\$Companion")
    class ShadowNoGpu {
        @Implementation
        fun queryMaxTextureSize(): Int = 0
    }

    private val activity by lazy { Backend.startOnline() }
    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun brandCodeSwitchesToThatBrandsPublicAppAndOpensItsEvent() {
        activity
        // Advances the main looper's clock by one second, so the posts the splash delays get run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the splash's moment
        idleUntil { (page as? LandingPageFragment)?.isButtonEnabled == true }
        val label = page.requireView().findViewById<TextView>(R.id.universalDescriptionTextView)
        assertEquals("Have a brand code?", label.text)
        label.performClick()
        idleUntil { page is ActivationUniversalLoginFragment }
        val form = page.requireView()
        val button = form.findViewById<View>(R.id.button)
        val brand = form.findViewById<TextInputLayout>(R.id.brandingTextInput).editText!!
        // The button stays disabled while the brand field is empty.
        assertTrue(!button.isEnabled) // no brand code yet

        brand.setText("nosuchbrand")
        button.performClick()
        // Returns null until a toast is shown, so this waits for the server's reply to the unknown
        // brand.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No app has this brand code.", ShadowToast.getTextOfLatestToast())
        // A failed lookup keeps the user on the login page.
        assertTrue(page is ActivationUniversalLoginFragment)

        var syncCode: String? = null
        // Registered before the second click, so the sync argument is caught even if the app moves
        // on quickly.
        nav.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.fragment_sync) syncCode = arguments?.getString("activation_code_arg")
        }
        // The padding shows the code is trimmed before lookup, since only a match can lead to this
        // brand's event code.
        brand.setText(" harbor ")
        button.performClick()
        idleUntil { syncCode != null }
        assertEquals("AUTUMN2025", syncCode)
    }
}
