package o

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.MainApplication

/** Tells whether the device has a network connection that reaches the internet. */
object NetworkWatcher {
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
