package common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * On each connectivity change, hands the device's current address to [listener] and then asks it
 * to update.
 */
class IpAddressMonitor(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onIpAddress(ip: String)
        fun onUpdate()
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onIpAddress(NetworkInfo.getIpAddress())
        listener.onUpdate()
    }
}
