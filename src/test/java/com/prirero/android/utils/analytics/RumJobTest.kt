package com.prirero.android.utils.analytics

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.utils.ShadowNavFrgNames
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import common.ActionManager
import o.ServiceLocator
import o.ShadowBaseUrl
import o.ShadowScriptUrl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer
import java.net.URLEncoder

/**
 * Datadog RUM from the app's start: a list screen is a RUM view that starts when it shows and stops when a row tap
 * opens the next screen; the views reach the RUM intake on the backend's host (the stand-in server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNavFrgNames::class, ShadowScriptUrl::class, ShadowBaseUrl::class],
    instrumentedPackages = ["com.prirero.android.fragments.utils", "o.ClassResolver", "o.BaseUrlKt",
        "com.prirero.android.utils.analytics"])
class RumJobTest {
    companion object {
        private lateinit var server: StandInServer

        /**
         * The app's start reads the base-URL setting (where RUM uploads), so the server is up before it; the SDK
         * starts once per process, so the test has a sandbox of its own (the instrumented package above).
         */
        @BeforeClass
        @JvmStatic
        fun serve() {
            server = StandInServer().start(0)
            ShadowBaseUrl.url = server.baseUrl() + "/"
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.stop()
    }

    private lateinit var activity: PrireRoActivity

    @Test
    fun aListScreenIsARumViewStartedWhenShownAndStoppedWhenARowOpensTheNext() {
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The device is online (Wi-Fi) and charging: RUM uploads only then.
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!); it.onCapabilitiesChanged(cm.activeNetwork!!, wifi) }
        activity.application.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = server.baseUrl() + "/node/")
        // The chosen event, as selecting it leaves it (storing it reads its hidden auth key).
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        val sessions = mapOf("type" to "javascript", "source" to "agenda/list")
        val next = mapOf("_id" to "speakers", "navtype" to "list_nav", "title" to "Speakers", "ds" to sessions)
        val first = mapOf("_id" to "sessions", "navtype" to "list_nav", "title" to "Sessions", "ds" to sessions,
            "render" to mapOf("navtype" to "txtdblrow_nav", "mapping" to mapOf("title" to "{{title}}")),
            "on" to listOf(mapOf("event" to "tap", "target" to "prirero://opennav?" + encoded(next))))
        ActionManager.handleActions(listOf("prirero://opennav?" + encoded(first)), page.requireView())
        waitFor { page is ListNavFragment }
        val sessionsPage = page
        val list = sessionsPage.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor { list.adapter?.itemCount == 7 && list.childCount > 0 }
        list.getChildAt(0).performClick()
        waitFor { page is ListNavFragment && page !== sessionsPage }

        waitFor(30_000) { screen("sessions").any { it["is_active"] == false } && screen("speakers").isNotEmpty() }
        assertEquals(false, screen("sessions").last()["is_active"])
        assertEquals(true, screen("speakers").first()["is_active"])
    }

    /** The RUM view updates the intake received for the list screen of the nav doc [id], in the order received. */
    @Suppress("UNCHECKED_CAST")
    private fun screen(id: String): List<Map<String, Any?>> = synchronized(server.state().analytics) {
        server.state().analytics.filter { it["to"] == "datadog" }
            .map { it["body"] as Map<String, Any?> }
            .filter { it["type"] == "view" && (it["view"] as Map<String, Any?>)["url"] == "com/prirero/android/fragments/ListNavFragment" }
            .filter { ((it["context"] as Map<String, Any?>)["view.arguments.nav_doc"] as String).contains("id='$id'") }
            .map { it["view"] as Map<String, Any?> }
    }

    private fun encoded(navDoc: Map<String, Any>) =
        URLEncoder.encode(ObjectMapperFactory.getMapper().writeValueAsString(navDoc), "UTF-8")

    private val page: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    private fun waitFor(timeout: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
