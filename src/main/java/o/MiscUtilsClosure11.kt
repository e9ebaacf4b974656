package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Reads the stored active event, or null when none is active; run inside a database transaction. */
class MiscUtilsClosure11(private val utils: MiscUtilsKt) : suspend () -> PrireRoEvent? {
    override suspend fun invoke(): PrireRoEvent? = utils.database.getUploadWorkerDao().getActiveEvent()
}
