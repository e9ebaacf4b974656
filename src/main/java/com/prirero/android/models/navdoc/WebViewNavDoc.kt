/*
 * Maps a JSON web view navigation document onto properties with constructor defaults: a redirect
 * flag, optional live stream and video breakout ids, page parameters, and optional JavaScript for
 * load, appear, disappear and notification events.
 */
package com.prirero.android.models.navdoc

import com.fasterxml.jackson.annotation.JsonProperty

data class WebViewNavDoc(
    @JsonProperty("webview_redirect_allowed")
    val webviewRedirectAllowed: Boolean = false,
    @JsonProperty("live_stream_id")
    val liveStreamId: String? = null,
    @JsonProperty("onloadjs")
    val onLoadJs: String? = null,
    @JsonProperty("willappearjs")
    val willAppearJs: String? = null,
    @JsonProperty("willdisappearjs")
    val willDisappearJs: String? = null,
    @JsonProperty("didappearjs")
    val didAppearJs: String? = null,
    @JsonProperty("diddisappearjs")
    val didDisappearJs: String? = null,
    @JsonProperty("video_breakout_id")
    val videoBreakoutId: String? = null,
    @JsonProperty("page_params")
    val pageParams: Map<String, Any> = emptyMap(),
    @JsonProperty("onpostnotificationjs")
    val onNotificationJsTemplate: String = ""
) : HttpNavDoc() {
    /**
     * Each of these flags is true whenever its script is non-null, even if that script is an empty
     * string.
     */
    val willAppear get() = willAppearJs != null
    val willDisappear get() = willDisappearJs != null
    val didAppear get() = didAppearJs != null
    val didDisappear get() = didDisappearJs != null

    companion object {
        private const val serialVersionUID = -7182185940273921571L
    }
}
