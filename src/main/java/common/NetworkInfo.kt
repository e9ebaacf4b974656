package common

import java.net.Inet4Address
import java.net.NetworkInterface

/** The device's network address, as sent in the app manifest. */
object NetworkInfo {
    /** The first IPv4 address of an interface that is up and not loopback, or "" when there is none. */
    @JvmStatic
    fun getIpAddress(): String {
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
        for (networkInterface in interfaces) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            for (address in networkInterface.inetAddresses) {
                if (address is Inet4Address) return address.hostAddress.orEmpty()
            }
        }
        return ""
    }

    /** The hardware address of the first interface that is up, not loopback and has one, as "aa:bb:..", or null. */
    @JvmStatic
    fun getMacAddress(): String? {
        val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
        for (networkInterface in interfaces) {
            if (!networkInterface.isUp || networkInterface.isLoopback) continue
            val address = networkInterface.hardwareAddress ?: continue
            return address.joinToString(":") { "%02x".format(it) }
        }
        return null
    }
}
