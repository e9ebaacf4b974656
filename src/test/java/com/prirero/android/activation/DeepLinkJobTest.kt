/*
 * Opens the app through view intents carrying deep links and checks where each link leads, in
 * Robolectric against the server shared through Backend. Each test first seeds the server's state
 * (accounts, reset or invitation tokens), then builds the activity with the link as its launch
 * intent. It then idles the main looper until the navigation host shows the expected destination.
 * Last, it checks that destination's arguments, the server's stored data or the app's database.
 * `nav` and `page` are getters, so each read sees the fragment that is current at that moment.
 */
package com.prirero.android.activation

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.Backend.idleUntil
import com.prirero.android.activation.Backend.server
import com.prirero.android.activation.accountlogin.resetpassword.ActivationAccountResetPasswordFragment
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.vattenfall.prirero.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The app opened by its deep links (com.prirero.android.intents): each link's page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBaseUrl::class, ActivationPagesJobTest.ShadowInvitationsUrl::class, ShadowEventListAdapterKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "o.ClassResolver", "app.EventListAdapter"])
class DeepLinkJobTest {
    /**
     * Set only by `open`, so reading `nav` or `page` before a test has called `open` throws.
     */
    private lateinit var activity: PrireRoActivity
    private val nav get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val page: Fragment get() = nav.childFragmentManager.primaryNavigationFragment!!

    private fun open(link: String) {
        // Reading `server` starts it lazily and sets the base URL, which has to happen before the
        // activity is built. The capability set-up repeats Backend.goOnline, without which the app
        // sees no internet.
        server
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // Unlike Backend.startOnline, the launch intent carries the link, so the app handles it
        // during setup.
        activity = Robolectric.buildActivity(PrireRoActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    @Test
    fun passwordResetLinkChangesThePassword() {
        // The account needs its old password here so the last assertion can show it replaced. The
        // token is minted by the server's state and mapped to the address, as the server would
        // look it up from the link.
        server.state().accounts["fay@example.org"] = mutableMapOf("password" to "Old-Pass-1", "events" to arrayListOf<Any>())
        val token = server.state().newToken().also { server.state().resetTokens[it] = "fay@example.org" }
        open("prirero://password-reset?resetPasswordToken=$token")
        idleUntil { page is ActivationAccountResetPasswordFragment }
        val form = page.requireView()
        form.findViewById<TextInputLayout>(R.id.passwordTextInput).editText!!.setText("Silver-Lake-42")
        form.findViewById<TextInputLayout>(R.id.passwordConfirmTextInput).editText!!.setText("Silver-Lake-42")
        form.findViewById<View>(R.id.button).performClick()
        // Reaching the activation list is taken as the end of the reset; only then is the server's
        // stored password compared.
        idleUntil { nav.navController.currentDestination?.id == R.id.fragment_activation_list_page }
        assertEquals("Silver-Lake-42", server.state().accounts["fay@example.org"]!!["password"])
    }

    @Test
    fun activationLinkOpensTheEventsSync() {
        // There is no idling before the back-stack read, so the sync destination must already be
        // current when setup returns. The code from the query is expected upper-cased
        // ("spring2025" becomes "SPRING2025").
        open("prirero://act?spring2025")
        val sync = nav.navController.currentBackStackEntry!!
        assertEquals(R.id.fragment_sync, sync.destination.id)
        assertEquals("SPRING2025", sync.arguments?.getString("activation_code_arg"))
    }

    @Test
    fun invitationLinkStoresTheAccountAndOpensItsEventList() {
        // The server's invitation of Gus's account (the link's token).
        server.state().accounts["gus@example.org"] = mutableMapOf("password" to "Gus-Pass-1", "events" to arrayListOf<Any>("SPRING2025"))
        // The link's invitationToken must match this key, or the server has no account to hand
        // back.
        server.state().invitationTokens["inv-gus-1"] = "gus@example.org"
        open("prirero://invite?invitationToken=inv-gus-1&email=gus@example.org")
        idleUntil { nav.navController.currentDestination?.id == R.id.fragment_event_list }
        assertEquals("gus@example.org", nav.navController.currentBackStackEntry!!.arguments?.getString(ActivationPageFragment.EMAIL_ARG))
        // `first()` takes the accounts flow's first emission. `single` throws unless exactly one
        // stored account has this id.
        val account = runBlocking { ServiceLocator.miscUtils.database.getUploadWorkerDao().getAccounts().first() }
            .single { it.id == "gus@example.org" }
        assertEquals("inv-gus-1", account.token)
    }
}
