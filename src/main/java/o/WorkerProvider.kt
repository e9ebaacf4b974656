package o

/**
 * The worker TriggerWorkerCall runs for an event ("eid-pid") whose account was removed. What the trigger does is
 * not known from the first commit (no caller shows it and the app has no WorkManager worker), so it fails loudly
 * rather than pretend; it is reached only when a removed account still has invitations.
 */
class WorkerProvider {
    fun create(): Worker = Worker()

    class Worker {
        fun trigger(relatedId: String): Unit = TODO("the worker triggered for $relatedId after an account's removal is not known")
    }
}

val MiscUtilsKt.workerProvider: WorkerProvider get() = WorkerProvider()
