/*
 * Subscribes to one incoming stream. It builds a subscriber, hands it to the session, attaches the
 * scope's shared listeners and finally appends it to the subscriber flow that the connect and
 * unsubscribe paths read, so it is counted there only after its listeners are set.
 */
package o

import app.MainApplication
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SubscribeStreamCoroutine(
    private val stream: Stream,
    private val session: Session,
    private val scope: RumViewManagerScope,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val sub = Subscriber.Builder(MainApplication.getInstance(), stream).build()
        session.subscribe(sub)

        // audio, stream & video listeners
        sub.setAudioLevelListener(scope.subscriberAudioListener)
        sub.setStreamListener(scope.streamListener)
        sub.setVideoListener(scope.videoStateListener)

        // atomic add
        scope.subscribersMutable.update { it + sub }
    }
}
