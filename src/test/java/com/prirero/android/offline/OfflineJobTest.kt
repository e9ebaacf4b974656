package com.prirero.android.offline

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.vattenfall.prirero.R
import o.AppState
import o.ConnectionState
import o.ConnectivityReceiver
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer

/**
 * Offline mode from the app's start: the event's node can't be reached (its server is gone), the connection check
 * finds no internet, the lost connection brings up the offline dialog and "use offline" opens the offline home.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineJobTest {

    @Test
    fun anUnreachableNodeLeadsToTheOfflineHome() {
        // Frames wait for the clock, so the dialog's and the offline home's frames don't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val server = StandInServer().start(0)
        val nodeUrl = server.baseUrl() + "/node"
        server.stop()
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val event = PrireRoEvent(eid = "ev-spring-2025", pid = "p-1", nodeUrl = nodeUrl)
        // The chosen event, as selecting it leaves it (storing it reads its hidden auth key).
        ServiceLocator.repository.event = event
        ServiceLocator.miscUtils.event = event
        // The device is online (Wi-Fi); only the event's node is out of reach.
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        AppState.getInstance()
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.Connected }
        AppState.getInstance().checkConnection()
        waitFor { AppState.getInstance().getConnectionStates().value == ConnectionState.NoInternet }
        // The monitor broadcasts the loss under a hidden action name; the receiver gets the intent it would carry.
        ConnectivityReceiver(activity).onReceive(activity, Intent().putExtra("STATE_EXTRA", "STATE_CONNECTION_LOST"))
        waitFor { activity.supportFragmentManager.fragments.any { it is OfflineDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is OfflineDialog } as OfflineDialog
        waitFor { node(dialog.requireView(), "offline.notification.use_offline") != null }
        node(dialog.requireView(), "offline.notification.use_offline")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.fragment_offline_home }
        waitFor { activity.supportFragmentManager.fragments.none { it is OfflineDialog } }
        assertEquals(ConnectionState.NoInternet, AppState.getInstance().getConnectionStates().value)
    }
}
