package o

import androidx.lifecycle.MutableLiveData

/**
 * Whether a content sync is running: true while it runs, false once it ends. Sync rows observe it.
 */
object SyncState {
    @JvmField
    val syncing = MutableLiveData(false)
}
