/*
 * Calls api.delete on the stop-watching URL built from the current event's eid and the given uid.
 * Nothing is returned, and any exception reaches the caller.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class StopWatchingRequest(
    private val miscUtils: MiscUtilsKt,
    private val uid: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val event = miscUtils.event
        val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", event.eid, uid)
        miscUtils.api.delete(url)
    }
}
