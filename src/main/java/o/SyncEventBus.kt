/*
 * Carries sync events, written through _syncEvents and read through syncEvents.
 */
package o

import com.prirero.android.fragments.sync.data.SyncEvent as SyncNotification
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SyncEventBus {
    /**
     * One extra buffer slot lets tryEmit succeed without suspending while a collector lags by one
     * event.
     */
    @JvmField
    val _syncEvents = MutableSharedFlow<SyncNotification>(extraBufferCapacity = 1)

    @JvmField
    internal val syncEvents: SharedFlow<SyncNotification> = _syncEvents.asSharedFlow()
}
