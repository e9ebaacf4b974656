package o

import com.prirero.android.utils.ObjectMapperFactory

/**
 * The app lock as the user set it: the lock code and whether the fingerprint may unlock; kept in encrypted preferences.
 */
class LockState(@JvmField var lockPassword: String = "", @JvmField var useFingerprint: Boolean = false) {

    companion object {
        @JvmStatic
        fun load(): LockState? = try {
            ServiceLocator.encryptedPrefs("app_lock_secure_preferences").getString("lock_state", "")
                ?.takeIf { it.isNotEmpty() }?.let { ObjectMapperFactory.getMapper().readValue(it, LockState::class.java) }
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }

        @JvmStatic
        fun save(state: LockState) {
            ServiceLocator.encryptedPrefs("app_lock_secure_preferences").edit()
                .putString("lock_state", ObjectMapperFactory.getMapper().writeValueAsString(state)).apply()
        }

        @JvmStatic
        fun clear() {
            ServiceLocator.encryptedPrefs("app_lock_secure_preferences").edit().remove("lock_state").apply()
        }
    }
}
