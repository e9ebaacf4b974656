/*
 * Tears down the subscriber bound to one stream, in the reverse of the subscribe path: it drops
 * its view state, clears its listeners, unsubscribes it and removes it from the shared list.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UnsubscribeStreamCoroutine(
    private val scope: RumViewManagerScope,
    private val stream: Stream,
    private val session: Session,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Only the first subscriber whose stream equals the argument is handled; if none matches,
        // nothing happens.
        scope.subscribers.value.firstOrNull { it.stream == stream }?.also { kit ->

            // 1. remove the per-subscriber view state
            scope.streamStatesFlow.value.remove(kit)

            // 2. detach all listeners
            kit.setSubscriberListener(null)
            kit.setAudioLevelListener(null)
            kit.setStreamListener(null)
            kit.setVideoListener(null)

            // 3. unsubscribe from the stream
            session.unsubscribe(kit)

            // 4. update subscribers list (atomic)
            scope.subscribersMutable.update { it - kit }
        }
    }
}
