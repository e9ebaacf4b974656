/*
 * Offers two connectivity checks: isOnline asks NetworkWatcher, and isConnected asks the system
 * ConnectivityManager about the active network.
 */
package o

import android.content.Context
import android.net.ConnectivityManager
import app.MainApplication

object ConnectivityChecker {

    fun isOnline(): Boolean = NetworkWatcher.isOnline()

    /**
     * Whether the device has a connected network right now.
     */
    @JvmStatic
    fun isConnected(): Boolean {
        // A missing service, or one of an unexpected type, gives false instead of an exception.
        val manager = MainApplication.getInstance()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // A null active network also counts as not connected.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
