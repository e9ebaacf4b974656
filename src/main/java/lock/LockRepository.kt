package lock

import app.LockPropertiesLoader
import com.prirero.android.lock.data.LockProperties
import o.LockState

/** The app lock's properties and the lock state the user set (o.LockState, in encrypted preferences). */
class LockRepository {
    val currentState: LockState?
        get() = LockState.load()

    fun observeProperties(listener: (LockProperties) -> Unit) =
        LockPropertiesLoader.getInstance().load { listener(it) }

    fun updateState(state: LockState, onSaved: () -> Unit) {
        LockState.save(state)
        onSaved()
    }

    /** The properties as the set-password presenter asks for them. */
    fun interface PropertiesCallback : LockPropertiesLoader.Listener

    fun interface SaveCallback {
        fun onSaved()
    }

    fun loadProperties(callback: PropertiesCallback) = LockPropertiesLoader.getInstance().load(callback)

    fun savePassword(state: LockState, callback: SaveCallback) = updateState(state) { callback.onSaved() }
}
