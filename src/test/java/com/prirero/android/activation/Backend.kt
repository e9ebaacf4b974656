package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationlist.ActivationListPageFragment
import com.prirero.android.activation.landing.LandingPageFragment
import com.prirero.android.models.result.NetworkResult
import o.ShadowBaseUrl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import com.vattenfall.prirero.R
import java.time.Duration

/**
 * One stand-in server for the activation tests of a sandbox: ApiClient builds its URLs once from the base URL, so
 * every test of the sandbox talks to the same server (each test uses addresses of its own).
 */
object Backend {
    val server: StandInServer by lazy {
        StandInServer().start(0).also { ShadowBaseUrl.url = it.baseUrl() + "/" }
    }

    /** Starts the app, with the server up and the device online. */
    fun startOnline(): PrireRoActivity {
        server
        goOnline()
        return Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
    }

    /** Tells the app that the device is online (Robolectric's default network has no internet). */
    fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /**
     * From the app's start (past the splash's moment): the landing page's button opens the list of the brand's pages,
     * whose entry [position] opens that page.
     */
    fun openPage(nav: NavHostFragment, position: Int) {
        val page = { nav.childFragmentManager.primaryNavigationFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { (page() as? LandingPageFragment)?.isButtonEnabled == true }
        page()!!.requireView().findViewById<View>(R.id.button).performClick()
        fun entry() = (page() as? ActivationListPageFragment)?.view?.findViewById<LinearLayout>(R.id.activationListButton)?.getChildAt(position)
        idleUntil { entry() != null }
        entry()!!.performClick()
    }

    /** Idles the main looper until [done]. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Idles the main looper until the LiveData holds a final (non-Loading) result. */
    fun <T> await(data: LiveData<out NetworkResult<T>>): NetworkResult<T> {
        var last: NetworkResult<T>? = null
        data.observeForever { last = it }
        idleUntil { last != null && last !is NetworkResult.Loading }
        return last!!
    }

    fun <T> data(result: NetworkResult<T>): T = (result as NetworkResult.Success<T>).data
}
