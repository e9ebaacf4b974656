package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Reads all stored events; run inside a database transaction. */
class MiscUtilsClosure10(private val utils: MiscUtilsKt) : suspend () -> List<PrireRoEvent> {
    override suspend fun invoke(): List<PrireRoEvent> = utils.database.getUploadWorkerDao().getEvents()
}
