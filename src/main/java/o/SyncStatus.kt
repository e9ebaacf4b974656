package o

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime

/**
 * The content sync as the menu sees it: a sync may be asked for while none runs or is asked for; [SyncState.syncing]
 * is true while one runs, and the moment it ends is the last sync time.
 */
object SyncStatus {
    /** True while a sync asked for from the menu waits to be run by the sync. */
    val syncRequested = MutableStateFlow(false)

    private var lastSyncTime: DateTime? = null

    fun canSync(): Boolean = SyncState.syncing.value != true && !syncRequested.value

    fun setSyncRequested(requested: Boolean) {
        syncRequested.value = requested
    }

    fun getLastSyncTime(): DateTime? = lastSyncTime

    /** Emits false each time a running sync ends. */
    fun syncCompleted(): Flow<Boolean> = SyncState.syncing.asFlow().drop(1).filter { !it }.onEach {
        lastSyncTime = DateTime.now()
        syncRequested.value = false
    }
}
