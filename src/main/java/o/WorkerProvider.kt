package o

/**
 * The worker TriggerWorkerCall runs, in a transaction, for each invitation ("eid-pid") of an account that was removed:
 * it deletes the stored events kept under that key (the DAO's deleteEvents, keyed by appEIDPID). The worker
 * UploadRequest runs when a blocked user is unblocked deletes that user from the event's blocked users.
 */
class WorkerProvider(private val miscUtils: MiscUtilsKt) {
    fun create(): Worker = Worker(miscUtils)

    class Worker(private val miscUtils: MiscUtilsKt) {
        suspend fun trigger(relatedId: String) = miscUtils.database.getUploadWorkerDao().deleteEvents(relatedId)

        suspend fun upload(appEidPid: String, pid: String) =
            miscUtils.database.getUploadWorkerDao().deleteBlockedUser(appEidPid, pid)
    }
}

val MiscUtilsKt.workerProvider: WorkerProvider get() = WorkerProvider(this)
