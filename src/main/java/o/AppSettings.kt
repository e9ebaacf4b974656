package o

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.Settings
import app.MainApplication

/**
 * The app's settings: the system settings page of the app, the stored display preferences and the
 * event's date settings.
 */
class AppSettings private constructor() {

    /** The offline banner is hidden when the stored preferences say so. */
    fun isOfflineBannerHidden(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance())
            .getBoolean(OFFLINE_BANNER_HIDDEN, false)

    companion object {
        private const val OFFLINE_BANNER_HIDDEN = "offline_banner_hidden"
        private val instance = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = instance

        /** Opens the system settings page of this app, where the user can grant permissions. */
        @JvmStatic
        fun open(activity: Activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }

        /**
         * Times are shown in the device's time zone when the event's date settings ask for it
         * ("timezone": "device"); otherwise they stay in the event's zone.
         */
        @JvmStatic
        fun shouldConvertTimeZone(): Boolean {
            val repository = ServiceLocator.repository
            if (!repository.isEventInitialized) return false
            val date = repository.event.eventSettings["date"] as? Map<*, *>
            return date?.get("timezone") == "device"
        }
    }
}
