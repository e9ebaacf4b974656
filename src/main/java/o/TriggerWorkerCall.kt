/*
 * Creates a new worker from the shared provider and triggers it with the given event id.
 */
package o

public class TriggerWorkerCall(
    private val miscUtils: MiscUtilsKt,
    private val eid: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        val worker = miscUtils.workerProvider.create()
        worker.trigger(eid)
    }
}
