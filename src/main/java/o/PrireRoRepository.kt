package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB

/**
 * Holds the event the app currently shows; [write] keeps it and stores it in the database.
 */
class PrireRoRepository(val database: PrireRoDB) {

    lateinit var event: PrireRoEvent

    val isEventInitialized: Boolean
        get() = this::event.isInitialized

    suspend fun write(event: PrireRoEvent) {
        this.event = event
        database.getUploadWorkerDao().insertEvent(event)
    }
}
