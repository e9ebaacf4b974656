package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The event the app shows, as the menu reads it: null while none is loaded.
 */
class EventSession(private val repository: PrireRoRepository) {
    val event: PrireRoEvent?
        get() = if (repository.isEventInitialized) repository.event else null

    /** Emits true each time the event's data has been replicated and calculated anew. */
    val eventLoaded: Flow<Boolean> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(true)
            }
        }
        ServiceLocator.appConfig.registerReceiver(receiver, IntentFilter("event_data_replicated_and_calculated"))
        awaitClose { ServiceLocator.appConfig.unregisterReceiver(receiver) }
    }

    fun isInOfflineMode(): Boolean = AppState.getInstance().getConnectionStates().value.let {
        it == ConnectionState.Disconnected || it == ConnectionState.NoInternet
    }

    suspend fun saveMenuItems(event: PrireRoEvent) = repository.write(event)

    companion object {
        /** The session of the event the app shows (`PrireRoSession.current()` of the analytics services). */
        @JvmStatic
        fun current(): EventSession = Injector.eventSession()
    }
}
