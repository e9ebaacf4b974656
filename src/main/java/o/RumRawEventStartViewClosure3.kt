package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RumRawEventStartViewClosure3(private val view: ClapsView) : suspend (CoroutineScope) -> Unit {

    // Waits ten seconds, sends the claps made meanwhile, then starts the next wait.
    override suspend fun invoke(scope: CoroutineScope) {
        // 10 * 1000 ms, so the claps are sent ten seconds after launch.
        delay(10 * 1000L)
        ClapsView.sendPendingClaps(view)
        ClapsView.startJob(view)
    }
}
