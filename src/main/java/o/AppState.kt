/*
 * Exposes one lazily built ConnectivityMonitor: its connection state, the results of its checks
 * and a way to start a check. The singleton and its monitor are created on the first getInstance
 * call, which is when the connectivity service and the service-locator dependencies are read.
 */
package o

import android.content.Context
import android.net.ConnectivityManager
import app.MainApplication
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide state: the device's connection to the current event's node, as [ConnectivityMonitor] follows it.
 */
class AppState private constructor(private val connectivityMonitor: ConnectivityMonitor) {

    /**
     * A StateFlow always holds a value, so a new collector gets the current state at once.
     */
    fun getConnectionStates(): StateFlow<ConnectionState> = connectivityMonitor.state

    fun getConnectionChecks(): SharedFlow<ConnectivityCheckEvent> = connectivityMonitor.results

    fun checkConnection() = connectivityMonitor.checkConnection()

    companion object {
        // By default, lazy is synchronized, so concurrent first calls still build only one
        // monitor.
        private val shared by lazy {
            val context = MainApplication.getInstance()
            AppState(
                ConnectivityMonitor(
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                    ServiceLocator.repository,
                    ServiceLocator.retrofit.create(UrlRequestApi::class.java),
                    ServiceLocator.appConfig,
                    ServiceLocator.scope
                )
            )
        }

        @JvmStatic
        fun getInstance(): AppState = shared
    }
}
