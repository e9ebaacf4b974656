package o

import android.content.Intent
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.NavHostFragment
import app.AppStateMonitor
import com.prirero.android.PrireRoActivity
import com.vattenfall.prirero.R
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the app to the screens that suit the connection: the offline home while the device is offline, and a
 * fresh start of [PrireRoActivity] (through its splash, which loads the event again) once it is back online.
 */
class OfflineCoordinator private constructor(val scope: CoroutineScope, private val appState: AppState) {

    /**
     * Offline, the shown activity's nav host goes to the offline home as soon as the activity is resumed (the
     * connection may drop while its state is saved). Online, [restart] starts the activity over in a new task.
     */
    suspend fun applyConnectivity(restart: Boolean) {
        val activity = AppStateMonitor.currentActivity as? PrireRoActivity ?: return
        if (appState.getConnectionStates().value != ConnectionState.Connected) {
            activity.withResumed {
                val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                if (navHost.navController.currentDestination?.id != R.id.fragment_offline_home) {
                    navHost.navController.navigate(R.id.to_fragment_offline_home)
                }
            }
        } else if (restart) {
            activity.startActivity(
                Intent(activity, PrireRoActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    companion object {
        private val shared by lazy { OfflineCoordinator(ServiceLocator.scope, AppState.getInstance()) }

        @JvmStatic
        fun getInstance(): OfflineCoordinator = shared
    }
}
