package common

/**
 * One-shot work for the web view page, queued by WebViewNavViewModel and removed with
 * consumeEvent(id) once done. Reload has a fixed id, so consuming it drops every queued reload.
 */
sealed class WebViewEvent {
    abstract val id: Long

    /** Opens the video call of the page's breakout; the fragment starts the activity. */
    open class OpenVideo(override val id: Long) : WebViewEvent()

    /** The video of a breakout its signal just scheduled (o.SignalReceiver). */
    object Breakout : OpenVideo(-2L)

    data class ExecuteJavascript(override val id: Long, val script: String) : WebViewEvent()

    data class LoadUrl(override val id: Long, val url: String) : WebViewEvent()

    object Reload : WebViewEvent() {
        override val id: Long = -1L
    }
}
