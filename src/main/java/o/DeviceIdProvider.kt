package o

import android.content.Context
import app.MainApplication
import java.util.UUID

/** A device id made once per installation and kept in the app's preferences. */
object DeviceIdProvider {
    @JvmStatic
    @Synchronized
    fun getDeviceId(): String {
        val preferences = MainApplication.getInstance().getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
        return preferences.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString("device_id", it).apply()
        }
    }
}
