package common

import android.os.Build

/**
 * Android version checks.
 */
object BuildVersions {

    /** Notification channels exist from Android 8.0 (Oreo, API 26) on. */
    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
