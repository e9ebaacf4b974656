package com.prirero.android.functions

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.ShadowEventListAdapterKey
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.ShadowEventAuthKey
import com.vattenfall.prirero.R
import common.ActionManager
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import o.ShadowBaseUrl
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** prirero://activateevent with an activation code, from the app's start: the event syncs and becomes the current one. */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowBaseUrl::class, ShadowEventListAdapterKey::class, ShadowEventAuthKey::class],
    instrumentedPackages = ["o.BaseUrlKt", "app.EventListAdapter", "com.prirero.android.domain.data.model.PrireRoEvent"]
)
class ActivateEventJobTest {
    /**
     * Port 0 lets the system choose a free port, so the base URL is known only after start.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun anActivationCodeSyncsTheEvent() {
        ShadowBaseUrl.url = server.baseUrl() + "/"
        server.state().events.values.forEach { it["instanceurl"] = server.baseUrl() + "/node/" }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        ActionManager.handleActions(listOf("prirero://activateevent?%7B%22actcode%22%3A%22SPRING2025%22%7D"),
            host.childFragmentManager.fragments.first().requireView())
        val end = System.currentTimeMillis() + 10_000
        // A missing active event, another eid or another node URL all leave this expression not
        // true, so the loop goes on. The expected nodeUrl lacks the trailing slash that the stored
        // instanceurl carries.
        while (runBlocking { ServiceLocator.miscUtils.database.getUploadWorkerDao().getActiveEvent() }
                ?.let { it.eid == "ev-spring-2025" && it.nodeUrl == server.baseUrl() + "/node" } != true) {
            // Past the deadline, check throws IllegalStateException with this message, which fails
            // the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
