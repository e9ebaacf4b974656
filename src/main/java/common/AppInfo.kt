package common

import app.MainApplication

/** The app's id, as the backend knows it: its package name (as the app lock reset sends it). */
object AppInfo {
    @JvmStatic
    fun getAppId(): String = MainApplication.getInstance().packageName
}
