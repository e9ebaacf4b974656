/*
 * Persists LockState: load returns it directly, save reports completion through SaveCallback, and
 * a registered listener receives LockProperties.
 */
package o

import com.prirero.android.lock.data.LockProperties

interface LockStore {
    fun setListener(listener: LockPropertiesListener)

    fun load(): LockState

    fun save(
        state: LockState,
        callback: SaveCallback
    )

    interface SaveCallback {
        fun onSaved()
    }

    interface LockPropertiesListener {
        fun onLockProperties(lockProperties: LockProperties)
    }
}
