package app

import android.preference.PreferenceManager
import com.prirero.android.utils.ObjectMapperFactory

/** Writes stored preference overrides, a JSON object of keys and values, into the default preferences. */
object PreferenceOverrides {
    @JvmStatic
    fun applyStored(json: String?) {
        if (json.isNullOrEmpty()) return
        val overrides = ObjectMapperFactory.getObjectMapper().readValue(json, Map::class.java)
        val editor = PreferenceManager.getDefaultSharedPreferences(MainApplication.application).edit()
        for ((key, value) in overrides) {
            when (value) {
                is Boolean -> editor.putBoolean(key.toString(), value)
                is Int -> editor.putInt(key.toString(), value)
                is Long -> editor.putLong(key.toString(), value)
                is Number -> editor.putFloat(key.toString(), value.toFloat())
                else -> editor.putString(key.toString(), value?.toString())
            }
        }
        editor.apply()
    }
}
