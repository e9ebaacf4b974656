/*
 * Analytics event named "video" that reports live-stream playback. It includes the document id and
 * type, optional player stats, required network info, a session id and playlist details. The
 * Jackson JsonProperty annotations give the snake_case JSON keys.
 */
package com.prirero.android.utils.analytics.events

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every optional field defaults to null, so a caller can send only the document ids and the
 * network info.
 */
class LiveStreamEvent(
        @JsonProperty("document_id")
        docId: String,
        @JsonProperty("document_type")
        docType: String?,
        @JsonProperty("player")
        val player: PlayerEvent? = null,
        @JsonProperty("network")
        val network: NetworkInfo,
        @JsonProperty("video_session_id")
        val videoSessionId: String? = null,
        @JsonProperty("playlist_bandwidth")
        val bandwidth: Int? = null,
        @JsonProperty("playlist_codecs")
        val codecs: String? = null,
        @JsonProperty("playlist_resolution")
        val resolution: String? = null,
        @JsonProperty("playlist_uri")
        val playlistUri: List<String>? = null
) : PrireRoAnalyticsEvent("video", docId, docType) {

    /**
     * Player snapshot in which only videoTime is required. Its source and unannotated fields are
     * serialized under Jackson's default property names.
     */
    class PlayerEvent(
            val source: Source? = null,
            @JsonProperty("buffer_count")
            val bufferCount: Int? = null,
            @JsonProperty("buffer_duration")
            val bufferDuration: Int? = null,
            @JsonProperty("video_time")
            val videoTime: Long

    ) {
        class Source(
                val src: String?,
                val type: String?
        )
    }

    /**
     * Network details in which saveData defaults to true unless the caller passes false.
     */
    class NetworkInfo(
            val effectiveType: String,
            val saveData: Boolean = true
    )
}
