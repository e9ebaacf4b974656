/*
 * Reads a notification job's extras once, at construction, into typed fields.
 */
package common

import android.app.job.JobParameters

/** The extras NotificationScheduler gave a notification job. */
class NotificationParams(params: JobParameters) {
    private val extras = params.extras

    val action: String? = extras.getString("status")
    /**
     * A missing urls array becomes an empty one, so callers can iterate over it without a null
     * check.
     */
    val urls: Array<String> = extras.getStringArray("urls") ?: emptyArray()
    val fallbackUrl: String? = extras.getString("fallback_url")
    val eventId: String? = extras.getString("eid")
    val personId: String? = extras.getString("pid")
    val title: String? = extras.getString("title")
    val body: String? = extras.getString("subtitle")
    val playSound: Int? = flag("sound")
    val vibrate: Int? = flag("vibrate")
    val lightEnabled: Int? = flag("led")

    /**
     * An absent key gives null, so an unset flag is told apart from a stored 0.
     */
    private fun flag(key: String): Int? = if (extras.containsKey(key)) extras.getInt(key) else null
}
