/*
 * Wraps one ExoPlayer and forwards its events to the registered listeners. playMovie starts a
 * statistics session with a new id and zeroed counters. Playback state changes count buffering
 * entries and add up buffering time. sendStatistics reports the totals when playback ends, when
 * stop is called, or before the next playMovie. It then clears the id, so a session is reported
 * only once.
 */
package o

import android.content.Context
import android.os.SystemClock
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One ExoPlayer and the listeners told about its playback. A played media item is a statistics session: its buffering
 * is counted and sent to the listeners when it stops or ends.
 */
class PlayerSession(context: Context) {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()
    /**
     * A copy-on-write list, so listeners can be added or removed while a callback is iterating
     * over it.
     */
    val listeners = CopyOnWriteArrayList<PlaybackEventListener>()
    /** Set while a view plays the session on its own (PlaybackLifecycleObserver's autoplay); another view's autoplay then waits. */
    var isActive: Boolean = false
    var currentMediaUrl: String? = null
    var currentMediaInfo: Any? = null
    var shouldHideControls: Boolean = false

    /**
     * Muted means a volume of exactly 0. Unmuting sets the volume to 1, not to its earlier level.
     */
    var isMuted: Boolean
        get() = player.volume == 0f
        set(muted) {
            player.volume = if (muted) 0f else 1f
        }

    private var sessionId: String? = null
    private var bufferCount = 0
    private var bufferDuration = 0L
    private var bufferingSince = 0L

    init {
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() = listeners.forEach { it.onRenderedFirstFrame() }
            override fun onIsLoadingChanged(isLoading: Boolean) = listeners.forEach { it.onLoadingChanged(isLoading) }
            override fun onVolumeChanged(volume: Float) = listeners.forEach { it.onMutedStateChanged(volume == 0f) }
            override fun onTracksChanged(tracks: Tracks) =
                listeners.forEach { it.onSubtitlesTracksInfoChanged(tracks.groups.filter { group -> group.type == com.google.android.exoplayer2.C.TRACK_TYPE_TEXT }) }

            override fun onMetadata(metadata: Metadata) {
                // Entries are keyed by index as a string; for example, two entries give "0" and
                // "1".
                val entries = (0 until metadata.length()).associate { index -> index.toString() to metadata.get(index) }
                listeners.forEach { it.onMetaData(entries) }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Each state change first closes any open buffering interval. For example,
                // entering BUFFERING at 1000 ms and READY at 1600 ms adds 600 ms.
                if (bufferingSince != 0L) {
                    bufferDuration += SystemClock.elapsedRealtime() - bufferingSince
                    bufferingSince = 0L
                }
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        bufferCount++
                        bufferingSince = SystemClock.elapsedRealtime()
                    }
                    // Reports at the end of playback; the id is cleared, so a later stop or
                    // playMovie sends nothing more for this media.
                    Player.STATE_ENDED -> sendStatistics()
                }
            }
        })
    }

    fun playMovie(url: String) {
        // Reports the previous media before the counters are reset; on the first call there is no
        // id, so nothing is sent.
        sendStatistics()
        currentMediaUrl = url
        sessionId = UUID.randomUUID().toString()
        bufferCount = 0
        bufferDuration = 0L
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    fun stop() {
        sendStatistics()
        player.stop()
    }

    private fun sendStatistics() {
        // No id means no session has started or it has already been reported, so the listeners are
        // not called.
        val id = sessionId ?: return
        sessionId = null
        val format = player.videoFormat
        val uri = player.currentMediaItem?.localConfiguration?.uri?.toString() ?: currentMediaUrl
        // The resolution is "widthxheight", for example "1280x720", or "" with no video format;
        // the bitrate then defaults to 0.
        val resolution = format?.let { "${it.width}x${it.height}" } ?: ""
        listeners.forEach {
            it.sendStatistics(id, null, uri, format?.sampleMimeType, format?.codecs, resolution, format?.bitrate ?: 0,
                bufferCount, bufferDuration.toInt(), player.currentPosition, uri ?: "")
        }
    }
}
