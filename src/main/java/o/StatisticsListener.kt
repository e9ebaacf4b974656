package o

import com.google.android.exoplayer2.Tracks

/** Hears a player's statistics and playback changes (LiveStreamStatistics). */
interface StatisticsListener {
    fun onSubtitlesTracksInfoChanged(tracks: List<Tracks>)
    fun onLoadingChanged(isLoading: Boolean)
    fun onMetaData(metadata: Map<String, Any>)
    fun onMutedStateChanged(isMuted: Boolean)
    fun onRenderedFirstFrame()
    fun sendStatistics(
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
    )
}
