package app

import android.content.Context
import android.content.SharedPreferences
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * The push state of each event, kept under [keyFor]: the registered token, the app version it was
 * registered with, the events whose registration is still to be sent (key to eid) and the deletes
 * still to be sent (key to delete url).
 */
class PushTokenStorage {

    val tokens: SharedPreferences get() = preferences("push_tokens")

    val versions: SharedPreferences get() = preferences("push_token_versions")

    val pending: SharedPreferences get() = preferences("push_pending_registrations")

    val pendingUnregisters: SharedPreferences get() = preferences("push_pending_unregistrations")

    fun keyFor(event: PrireRoEvent): String = event.appEIDPID

    fun addPendingRegistration(event: PrireRoEvent) {
        pending.edit().putString(keyFor(event), event.eid).apply()
    }

    fun addPendingUnregistration(key: String, url: String) {
        pendingUnregisters.edit().putString(key, url).apply()
    }

    /** Null when no delete is waiting. */
    fun pendingUnregistrations(): Map<String, *>? = pendingUnregisters.all.takeIf { it.isNotEmpty() }

    private fun preferences(name: String): SharedPreferences =
        MainApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)
}
