/*
 * Mirrors each subscriber's audio on/off callbacks into the stream state the scope keeps for that
 * subscriber. The reconnect and disconnect callbacks do nothing.
 */
package app

import com.opentok.android.SubscriberKit
import o.RumViewManagerScope as VideoCallManager

class SubscriberStreamListener internal constructor(private val scope: VideoCallManager) : SubscriberKit.StreamListener {
    override fun onAudioEnabled(sub: SubscriberKit) {
        super.onAudioEnabled(sub)
        // A subscriber with no entry in streamStates is ignored, so the flag is only set for
        // streams the scope already tracks.
        val rumState: VideoCallManager.RumCallStreamsState = scope.streamStates[sub] ?: return
        rumState.setAudioEnabled(true)
    }

    override fun onAudioDisabled(sub: SubscriberKit) {
        super.onAudioDisabled(sub)
        val rumState: VideoCallManager.RumCallStreamsState = scope.streamStates[sub] ?: return
        rumState.setAudioEnabled(false)
    }

    override fun onReconnected(sub: SubscriberKit?) {

    }

    override fun onDisconnected(sub: SubscriberKit?) {

    }
}
