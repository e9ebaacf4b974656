package common

import app.LockPropertiesLoader
import o.LockState
import o.LockStore

/** Hands out the app lock's store: the lock state in encrypted preferences and the app lock's properties. */
object Injection {
    @JvmStatic
    fun provideLockService(): LockStore = object : LockStore {
        override fun setListener(listener: LockStore.LockPropertiesListener) =
            LockPropertiesLoader.getInstance().load { listener.onLockProperties(it) }

        override fun load(): LockState = LockState.load() ?: LockState()

        override fun save(state: LockState, callback: LockStore.SaveCallback) {
            LockState.save(state)
            callback.onSaved()
        }
    }
}
