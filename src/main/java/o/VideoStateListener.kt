/*
 * Copies a subscriber's video on and off events into its entry in the scope's stream states.
 * Subscribers with no entry are ignored, as is the reason string, and the other video callbacks do
 * nothing.
 */
package o

import com.opentok.android.SubscriberKit

class VideoStateListener(private val scope: RumViewManagerScope) : SubscriberKit.VideoListener {

    override fun onVideoEnabled(sub: SubscriberKit, reason: String?) {
        scope.streamStates[sub]?.setVideoActive(true)
    }

    override fun onVideoDisabled(sub: SubscriberKit, reason: String?) {
        scope.streamStates[sub]?.setVideoActive(false)
    }

    override fun onVideoDataReceived(subscriber: SubscriberKit?) { /* no-op */ }
    override fun onVideoDisableWarning(subscriber: SubscriberKit?) { /* no-op */ }
    override fun onVideoDisableWarningLifted(subscriber: SubscriberKit?) { /* no-op */ }
}
