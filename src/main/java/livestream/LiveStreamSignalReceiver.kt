/*
 * Takes the nested liveStream value from each signal, converts it to LiveStream with the feature's
 * mapper and passes it to the listener; on reconnect it schedules a refresh with 5000 instead.
 */
package livestream

import com.prirero.android.domain.model.livestream.LiveStream
import o.SignalSocketManager.SignalListener as SignalReceiver

class LiveStreamSignalReceiver(
        private val feature: LiveStreamFeature,
        roomKey: String,
        eventId: String
) : SignalReceiver(roomKey, eventId) {

    override fun onSignalReceived(signalContent: Map<String, Any?>) {
        super.onSignalReceived(signalContent)

        // A signal whose liveStream entry is absent or null is dropped.
        val liveStreamRaw = signalContent["liveStream"] ?: return
        val liveStream: LiveStream? = feature.objectMapper.convertValue(
                liveStreamRaw,
                LiveStreamTypeReference())

        feature.listener?.updateLiveStream(liveStream)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()

        feature.listener?.scheduleLiveStreamRefresh(5000)
    }
}
