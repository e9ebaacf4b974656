/*
 * Turns sendStatistics calls into LiveStreamEvent objects and passes them to the onEvent callback;
 * every other listener callback is ignored. Each event combines the call's arguments, the current
 * network type and the lemeId given at construction.
 */
package o

import com.prirero.android.utils.analytics.events.LiveStreamEvent
import com.google.android.exoplayer2.Tracks
import common.NetworkInfoProvider

class LiveStreamStatistics internal constructor(
    private val lemeId: String?,
    private val onEvent: (LiveStreamEvent) -> Unit
) : StatisticsListener {
    override fun onSubtitlesTracksInfoChanged(tracks: List<*>?) = Unit
    override fun onLoadingChanged(isLoading: Boolean) = Unit
    override fun onMetaData(metadata: Map<*, *>?) = Unit
    override fun onMutedStateChanged(isMuted: Boolean) = Unit
    override fun onRenderedFirstFrame() = Unit
    override fun sendStatistics(
        eventName: String,
        livestreamId: String?,
        assetsId: String?,
        trackerVersion: String?,
        liveUrl: String?,
        vodUrl: String,
        time: Int,
        startTime: Int,
        endTime: Int,
        linearMill: Long,
        currentTrack: String
    ) {
        // With a null lemeId the method returns before building anything, so no event is sent.
        val container = lemeId ?: return
        val networkInfo = LiveStreamEvent.NetworkInfo(
            NetworkInfoProvider.networkType()
        )
        val sourceInfo = LiveStreamEvent.PlayerEvent.Source(assetsId, trackerVersion)
        // Source holds the asset id and tracker version; PlayerEvent adds the start time, end time
        // and linearMill.
        val playerInfo =
            LiveStreamEvent.PlayerEvent(sourceInfo, startTime, endTime, linearMill)
        // The content type is always "video", and currentTrack is sent as a one-element list.
        onEvent(
            LiveStreamEvent(
                container,
                "video",
                playerInfo,
                networkInfo,
                eventName,
                time,
                liveUrl,
                vodUrl,
                listOf(currentTrack)
            )
        )
    }
}
