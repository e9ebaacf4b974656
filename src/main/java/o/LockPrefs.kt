package o

import app.MainApplication

/**
 * Times kept for the app lock in "appLockPreferences": a time is stamped when the app is left and read back as the
 * milliseconds since then, -1 when none is stamped.
 */
object LockPrefs {

    private fun preferences() = MainApplication.getInstance().getSharedPreferences("appLockPreferences", 0)

    @JvmStatic
    fun getLong(key: String): Long {
        val stamped = preferences().getLong(key, -1L)
        return if (stamped == -1L) -1L else System.currentTimeMillis() - stamped
    }

    @JvmStatic
    fun stamp(key: String) {
        preferences().edit().putLong(key, System.currentTimeMillis()).apply()
    }
}
