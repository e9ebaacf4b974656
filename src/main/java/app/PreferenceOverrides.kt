/*
 * Parses a JSON object of overrides and writes each key into the default SharedPreferences in one
 * batched edit, choosing the setter from the type of the parsed value.
 */
package app

import android.preference.PreferenceManager
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory

/** Writes stored preference overrides, a JSON object of keys and values, into the default preferences. */
object PreferenceOverrides {
    @JvmStatic
    fun applyStored(json: String?) {
        // Null or empty input leaves the preferences untouched, while malformed JSON makes
        // readValue throw.
        if (json.isNullOrEmpty()) return
        val overrides = ObjectMapperFactory.getMapper().readValue(json, object : TypeReference<Map<String, Any?>>() {})
        val editor = PreferenceManager.getDefaultSharedPreferences(MainApplication.application).edit()
        for ((key, value) in overrides) {
            // The order of the branches matters, because Jackson gives Int for integers that fit,
            // Long for larger ones and Double for decimals. So 1.5 is stored as the Float 1.5f. A
            // null value goes to putString, which removes the key, and any other value is stored
            // as its text.
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Number -> editor.putFloat(key, value.toFloat())
                else -> editor.putString(key, value?.toString())
            }
        }
        // apply commits all the puts together and writes them to disk in the background.
        editor.apply()
    }
}
