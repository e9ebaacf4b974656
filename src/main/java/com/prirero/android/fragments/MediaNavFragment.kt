/*
 * Shows one media item described by its nav doc and plays it through the shared player bridge from
 * PlayerBridgeProvider. getMediaUrl turns the doc's media URL into a playable address: URLs with a
 * recognised scheme are used as they are, and two-segment paths are built from the repository
 * event. Playback starts on resume when auto-play is set, and otherwise when the play icon is
 * tapped. A listener added to the bridge drives the loading spinner and play icon, and forwards
 * playback statistics to the analytics tracker. The bridge is shared state that is stopped on
 * resume when it plays other media and on stop outside configuration changes; the listener and
 * controller are detached in onDestroyView.
 */
package com.prirero.android.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.prirero.android.R
import com.prirero.android.databinding.FragmentMediaNavBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MediaNavDoc
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.NetworkInfoProvider
import common.PlayerBridgeProvider
import common.AnalyticsTracker as Tracker
import common.hide
import common.toggle
import o.MediaUrlResolver.Companion.generateApiAssetHls
import o.MediaUrlResolver.Companion.generateApiAssetVideo
import o.PlaybackEventListener
import o.ServiceLocator

class MediaNavFragment : NavFrg<MediaNavDoc>(R.layout.fragment_media_nav) {

    private var _binding: FragmentMediaNavBinding? = null
    /**
     * Throws outside the span from onViewCreated to onDestroyView, so the listener callbacks that
     * call it rely on the listener being removed in onDestroyView.
     */
    private fun getBinding(): FragmentMediaNavBinding = _binding!!

    /**
     * Returns an empty string when the doc has no media URL, or when a relative path is not
     * exactly two segments long.
     */
    private fun getMediaUrl(): String {
        return navDoc.mediaUrl?.let { mediaUrl ->
            when {
                mediaUrl.startsWith("http://") ||
                        mediaUrl.startsWith("https://") ||
                        mediaUrl.startsWith("content://") ||
                        mediaUrl.startsWith("file://") ||
                        mediaUrl.startsWith("asset://") -> mediaUrl

                else -> {
                    // For example, "/abc/index.m3u8" gives filename "abc" and builds an HLS asset,
                    // while "abc/clip.mp4" builds a video asset from both names. "a/b/c" has three
                    // segments and makes the whole function return "" through the inline let.
                    val pathSegments = mediaUrl.split("/").filter { it.isNotEmpty() }
                    if (pathSegments.size != 2) return ""
                    val (filename, videoName) = pathSegments
                    val currentProjectConfiguration: PrireRoEvent = ServiceLocator.repository.event
                    if (videoName == "index.m3u8") generateApiAssetHls(
                        currentProjectConfiguration.nodeUrl,
                        currentProjectConfiguration.eid,
                        filename
                    ) else generateApiAssetVideo(
                        currentProjectConfiguration.nodeUrl,
                        currentProjectConfiguration.eid,
                        filename,
                        videoName
                    )
                }
            }
        }.orEmpty()
    }

    private val playerListener = object : PlaybackEventListener {
        override fun sendStatistics(
            sessionId: String,
            playlistId: String?,
            uri: String?,
            type: String?,
            codec: String?,
            resolution: String,
            bitrate: Int,
            bufferCount: Int,
            bufferDuration: Int,
            currentPosition: Long,
            playlistUri: String
        ) {
            // Statistics are dropped when the doc has no videoId.
            val mediaID = navDoc.videoId ?: return
            val networkType = NetworkInfoProvider.getNetworkType()
            val trackedManifestUrl = uri
            val playerEventSource = LiveStreamEvent.PlayerEvent.Source(
                trackedManifestUrl,
                type
            )
            val playerEvent = LiveStreamEvent.PlayerEvent(
                playerEventSource,
                bufferCount,
                bufferDuration,
                currentPosition
            )
            val networkInfo = LiveStreamEvent.NetworkInfo(networkType)
            val renderedTracks = listOf(playlistUri)
            val event: Event = LiveStreamEvent(
                mediaID,
                "video",
                playerEvent,
                networkInfo,
                sessionId,
                bitrate,
                codec,
                resolution,
                renderedTracks
            )
            val tracker = Tracker.getInstance()
            // The event is sent only if the tracker's shouldTrack check accepts it.
            if (Tracker.shouldTrack(event)) {
                tracker.track(event)
            }
        }

        override fun onMetaData(metadata: Map<*, *>?) = Unit
        override fun onSubtitlesTracksInfoChanged(subtitleTracksInfo: List<*>?) = Unit
        override fun onMutedStateChanged(isMuted: Boolean) = Unit
        override fun onLoadingChanged(isLoading: Boolean) {
            getBinding().loadingProgressBar.toggle(isLoading)
        }
        // The first frame means playback is visible, so the spinner and play icon are hidden
        // together.
        override fun onRenderedFirstFrame() {
            getBinding().apply {
                loadingProgressBar.hide()
                iconPlay.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentMediaNavBinding.bind(view)
        setupViews()
    }

    private fun setupViews() {
        themeViews()
        with(getBinding()) {
            playerView.fullscreenButton?.visibility = View.GONE
            // The play icon is shown only when auto-play is off, because auto-play starts playback
            // itself in onResume.
            iconPlay.toggle(!navDoc.isAutoPlay)
            iconPlay.setOnClickListener { startPlayer() }
            mediaTitle.text = navDoc.mediaTitle
        }
    }

    private fun themeViews() {
        val navTheme = navThemeDirectives
        Themer.applyView("view", requireView(), navTheme, ContrastModeColor.Primary)
        Themer.applyView("title", getBinding().mediaTitle, navTheme, ContrastModeColor.Primary)
    }

    override fun onReloadTriggered() {}

    override fun onResume() {
        super.onResume()
        if (navDoc.isAutoPlay) startPlayer()
        else {
            val playerBridge = PlayerBridgeProvider.getPlayerBridge()
            val mediaUri = Uri.parse(getMediaUrl())
            val currentMediaUrl = playerBridge.currentMediaUrl
            // the current media matches when scheme and authority are equal and its path starts with this media's path
            val isSameMedia = currentMediaUrl != null && Uri.parse(currentMediaUrl).let { currentUri ->
                currentUri.scheme == mediaUri.scheme &&
                        currentUri.authority == mediaUri.authority &&
                        currentUri.pathSegments.let { currentSegments ->
                            val segments = mediaUri.pathSegments
                            currentSegments.size >= segments.size &&
                                    segments.indices.all { currentSegments[it] == segments[it] }
                        }
            }

            // if player wasn't opened or the current playing media is not the one of the current fragment,
            // stop the player
            if (!isSameMedia) {
                // The URL and info are cleared before stopping, so a later comparison does not
                // match stale media.
                playerBridge.currentMediaUrl = null
                playerBridge.currentMediaInfo = null
                playerBridge.stop()
            }
        }
    }

    /**
     * The listener is added before playMovie so this playback's loading and first-frame callbacks
     * reach this fragment. The bridge then becomes the player view's controller.
     */
    fun startPlayer() {
        val playerBridge = PlayerBridgeProvider.getPlayerBridge()
        playerBridge.listeners.add(playerListener)
        playerBridge.playMovie(getMediaUrl())
        getBinding().playerView.setController(playerBridge)
    }

    override fun onStop() {
        super.onStop()
        // A null activity makes this comparison false, so nothing stops. A rotation keeps playback
        // running, and any other stop halts and clears the shared player.
        if (activity?.isChangingConfigurations == false) {
            val playerBridge = PlayerBridgeProvider.getPlayerBridge()
            playerBridge.currentMediaUrl = null
            playerBridge.currentMediaInfo = null
            playerBridge.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed before the binding is nulled, so its callbacks can no longer
        // reach getBinding.
        PlayerBridgeProvider.getPlayerBridge().listeners.remove(playerListener)
        getBinding().playerView.setController(null)
        _binding = null
    }
}
