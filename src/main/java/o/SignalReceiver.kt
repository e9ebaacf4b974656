package o

internal class SignalReceiver(private val tracker: DdSdkReleaseTracker, name: String, topic: String) :
    SignalChannel.Listener(name, topic) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        val videoBreakoutId = (signal["video_breakout_id"] as? String)

        if (videoBreakoutId != null) {
            tracker.videoBreakoutId = videoBreakoutId
            tracker.breakoutShown.update(true)
            if (tracker.isRecording()) {
                val stateList = (tracker.entries as ValueHolder).currentValue() as List<*>
                val updatedList = stateList.plus(TimelineItem.Breakout)
                tracker.entries.update(updatedList)
            }
        }
    }
}
