package o

/** Counts the stored events; run inside a database transaction. */
class MiscUtilsClosure9(private val utils: MiscUtilsKt) : suspend () -> Int {
    override suspend fun invoke(): Int = utils.database.getUploadWorkerDao().getEventsCount() ?: 0
}
