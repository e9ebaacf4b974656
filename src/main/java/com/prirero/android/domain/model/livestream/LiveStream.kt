/*
 * Holds one live session's settings and status as read from JSON by Jackson, with each snake_case
 * key mapped onto a property and most fields given a default. Some flags have an older key and a
 * newer one, and the newer parameter defaults to the older one's value. Computed properties derive
 * the transport choice and a start check from provider, resolved session type, state and start
 * time. The enums are read and written as their lowercase strings.
 */
package com.prirero.android.domain.model.livestream

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue

/**
 * Order matters here: clapping and whoIsWatching take their defaults from parameters declared
 * earlier, so those parameters must stay above them.
 */
data class LiveStream(
    val id: String,
    val url: String? = null,
    val expires: Long? = null,
    val width: Int = 0,
    val height: Int = 0,
    @JsonProperty("clapping") val deprecatedClapping: Boolean = false,
    @JsonProperty("clapping_enabled") val clapping: Boolean = deprecatedClapping,
    val qna: Boolean = false,
    @JsonProperty("polls_enabled") val poll: Boolean = false,
    val provider: Provider = Provider.STUDIO,
    val state: State = State.PENDING,
    @JsonProperty("polls_colours") val pollsColours: Map<String, String> = emptyMap(),
    @JsonProperty("resolved_session_type") val resolvedSessionType: SessionType? = null,
    @JsonProperty("who_is_watching") val deprecatedWhoIsWatching: Boolean = false,
    @JsonProperty("viewers_enabled") val whoIsWatching: Boolean = deprecatedWhoIsWatching,
    @JsonProperty("qna_anonymous_enabled") val anonymousEnabled: Boolean = false,
    @JsonProperty("qna_moderation_enabled") val qnaModerationEnabled: Boolean = false,
    @JsonProperty("qna_upvoting_enabled") val qnaUpvotingEnabled: Boolean = false,
    @JsonProperty("start_time") val startTime: Long? = null,
    @JsonProperty("end_time") val endTime: Long? = null,
    @JsonProperty("is_live") val isLive: Boolean = false,
    @JsonProperty("is_finished") val isFinished: Boolean = false,
    @JsonProperty("is_published") val isPublished: Boolean = false,
    @JsonProperty("analytic_params") val analyticParams: Map<String, Any>? = null,
    @JsonProperty("is_third_party") val is3rdParty: Boolean = false,
    @JsonProperty("live_captions_enabled") val liveCaptionsEnabled: Boolean = false,
    @JsonProperty("live_captions_labels") val liveCaptionsLabels: Map<String, String>? = null,
    @JsonProperty("live_captions_service") val liveCaptionsService: String? = null,
    @JsonProperty("multicast_session_id") val multicastSessionId: String? = null,
    @JsonProperty("version") val version: Int = 0,
    val cookies: Map<String, Any>? = null,
) {

    // An IN_PERSON session counts as streamless even when the provider is STUDIO or RTMPS.
    val streamLess: Boolean
        get() = provider == Provider.STREAMLESS || resolvedSessionType == SessionType.IN_PERSON

    // A STUDIO provider with a REMOTE or null session type gives false, while THIRD_PARTY gives
    // true.
    val useWebSockets: Boolean
        get() = streamLess || provider == Provider.THIRD_PARTY

    /** True when the state is live and the session started at least 30 seconds ago
     * (start time is given in seconds).
     */
    val alreadyStarted: Boolean
        get() = state == State.LIVE && System.currentTimeMillis() - (startTime ?: 0L) * 1000L >= 30000L

    // With @JsonValue, the type string is what Jackson writes and matches when reading, so
    // "3rdparty" maps to THIRD_PARTY.
    enum class Provider(
        @get:JsonValue
        val type: String
    ) {
        RTMPS("RTMPS"),
        THIRD_PARTY("3rdparty"),
        STUDIO("studio"),
        STREAMLESS("none")
    }

    // Only LIVE is checked by alreadyStarted, so any other state makes it false.
    enum class State(
        @get:JsonValue
        val type: String
    ) {
        PENDING("pending"),
        LIVE("live"),
        FINISHED("finished"),
        PUBLISHED("published")

    }

    // A null resolvedSessionType matches neither value, so streamLess then depends on the provider
    // alone.
    enum class SessionType(
        @get:JsonValue
        val type: String
    ) {
        REMOTE("remote"),
        IN_PERSON("in_person")
    }

}
