/*
 * Collects call events and turns three of them into fragment calls: unmute request, kick-out and
 * mute, while null and any other event are ignored.
 */
package com.prirero.android.ui.videocall

import kotlinx.coroutines.flow.FlowCollector
import o.RumViewManagerScope as CallManager

internal class VideoCallFragmentSubscribeClosure1x3(private val fragment: VideoCallFragment) :
    FlowCollector<CallManager.CallEvent?> {

    override suspend fun emit(value: CallManager.CallEvent?) {
        when (value) {
            CallManager.UnmuteRequested -> fragment.showUnmuteDialog()
            CallManager.KickedOut -> fragment.showKickedOut()
            CallManager.Muted -> fragment.showMuted()
            else -> {}
        }
    }
}
