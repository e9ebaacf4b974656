/*
 * Coroutine body that sends one telemetry event carrying the given button id.
 */
package o

import kotlinx.coroutines.CoroutineScope

class TelemetrySendCoroutine(
    private val trace: QnaViewModel,
    private val buttonId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val telemetry = trace.telemetry
        telemetry.sendEvent(buttonId)
    }
}
