package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.MainApplication

/**
 * The kind of network the device is on now, as sent with player statistics.
 */
object NetworkInfoProvider {

    /** The same as getNetworkType (LiveStreamStatistics reads it by this name). */
    fun networkType(): String = getNetworkType()

    @JvmStatic
    fun getNetworkType(): String {
        val manager = MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
