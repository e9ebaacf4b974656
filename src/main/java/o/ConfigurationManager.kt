/*
 * Reads each switch from the app's resources on every call; nothing is cached, so values follow
 * the active resource configuration.
 */
package o

import android.content.Context
import com.vattenfall.prirero.R

/**
 * The app's switches, read from its resources (res/values/config_scripts.xml).
 */
class ConfigurationManager(private val context: Context) {

    fun isLocalExecutionEnabled(): Boolean = context.resources.getBoolean(R.bool.local_app_scripts_enabled)

    fun contentChangeSignalServiceEnabled(): Boolean =
        context.resources.getBoolean(R.bool.content_change_signal_service_enabled)

    /**
     * The delay is stored as a resource integer in milliseconds and widened to Long.
     */
    fun getLoginLoadDelay(): Long = context.resources.getInteger(R.integer.login_load_delay_ms).toLong()
}
