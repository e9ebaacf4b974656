package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Reads the stored event of [eid] and [pid], or null; run inside a database transaction. */
class MiscUtilsClosure12(private val utils: MiscUtilsKt, private val eid: String, private val pid: String) : suspend () -> PrireRoEvent? {
    override suspend fun invoke(): PrireRoEvent? = utils.database.getUploadWorkerDao().getEvent(eid, pid)
}
