/*
 * Assembles a NetworkMonitor from the system connectivity service and shared ServiceLocator
 * dependencies.
 */
package o

import android.net.ConnectivityManager

object NetworkMonitorProvider : () -> o.NetworkMonitor {
    override fun invoke(): o.NetworkMonitor {
        return o.NetworkMonitor(
            (ContextHolder.instance.applicationContext().getSystemService("connectivity")!! as ConnectivityManager),
            ServiceLocator.miscUtils(),
            ServiceLocator.networkStateStore(),
            ServiceLocator.appConfig(),
            ServiceLocator.applicationScope
        )
    }
}
