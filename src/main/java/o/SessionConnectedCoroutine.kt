/*
 * Handles a session connect by pausing one second, then either starting a reconnect when the
 * shared subscriber list is over its limit, or building, publishing and emitting a publisher named
 * after the session event's user.
 */
package o

import app.MainApplication
import app.RumViewManagerScopeClosure2
import com.opentok.android.Publisher
import com.opentok.android.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionConnectedCoroutine(
    private val session: Session,
    private val scope: RumViewManagerScope,
    private val parcelizer: RumViewManagerScope.SessionEventHandler,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        Logger.log("onConnected: ${session.sessionId}")

        val event     = scope.sessionState.event
        val name      = "${event.userFirstName} ${event.userLastName}"

        delay(1_000)          // brief wait

        // The check is strictly greater than: 50 subscribers still publish, while 51 take the
        // reconnect path and return without publishing.
        if (scope.subscribers.value.size > 50) {
            // too many subscribers – launch closure and reconnect
            scope.viewScope.launch(scope.dispatcher, block = RumViewManagerScopeClosure2(scope))
            scope.reconnector.reconnect()
            return
        }

        parcelizer.awaitSessionReady()        // ensure handler is ready

        // create publisher
        val kit = Publisher.Builder(MainApplication.getInstance())
            .name(name)
            .build()
        kit.setAudioLevelListener(scope.publisherAudioListener)

        // Publishing comes before the emit, so collectors of the publisher flow receive a
        // publisher already handed to the session.
        session.publish(kit)
        scope.publisherMutable.emit(kit)
    }
}
