package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RumRawEventStartViewClosure3(private val view: RumRawEvent.StartView) : suspend (CoroutineScope) -> Unit {

    // Waits ten seconds, then refreshes and finishes.
    override suspend fun invoke(scope: CoroutineScope) {
        // 10 * 1000 ms, so refresh and finish happen ten seconds after launch.
        delay(10 * 1000L)
        view.refresh()
        view.finish()
    }
}
