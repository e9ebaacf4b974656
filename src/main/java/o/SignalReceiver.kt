package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import common.WebViewEvent as TimelineItem
import common.WebViewNavViewModel as DdSdkReleaseTracker
import o.SignalPageState as ValueHolder

internal class SignalReceiver(private val tracker: DdSdkReleaseTracker, name: String, topic: String) :
    SignalSocketManager.SignalListener(name, topic) {
    override fun onSignalReceived(signal: Map<String, Any?>) {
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

/** A Compose state of the page, read through its current value. */
internal typealias SignalPageState = State<*>

/** Sets a state of the page; the value is of the state's own type. */
@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<T>.update(newValue: Any?) {
    value = newValue as T
}
