package common

/**
 * One-shot work for the web view page, queued by WebViewNavViewModel and removed with
 * consumeEvent(id) once done. Reload has a fixed id, so consuming it drops every queued reload.
 */
sealed class WebViewEvent {
    abstract val id: Long

    /** Opens the video call of the page's breakout; the fragment starts the activity. */
    data class OpenVideo(override val id: Long) : WebViewEvent()

    data class ExecuteJavascript(override val id: Long, val script: String) : WebViewEvent()

    data class LoadUrl(override val id: Long, val url: String) : WebViewEvent()

    object Reload : WebViewEvent() {
        override val id: Long = -1L
    }
}
