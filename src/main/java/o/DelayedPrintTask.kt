package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the tracker's delay when the tracker is active and the delay applies,
 * then prints the tracker's pending request.
 */
internal class DelayedPrintTask(private val tracker: DdSdkReleaseTracker) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (tracker.active &&
            tracker.settings.isDelayEnabled()
        ) {
            val delayMillis = tracker.timing.delayMillis()
            delay(delayMillis)
        }
        tracker.print(tracker.pendingRequest() as PrintRequest)
    }
}
