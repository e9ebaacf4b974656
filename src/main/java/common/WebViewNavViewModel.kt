package common

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.launch
import o.PrireRoRepository
import o.PrireRoWebView
import o.SignalReceiver
import o.SignalSocketManager
import o.TemplateRenderer

/**
 * State of a web view nav page: the rendered url and headers of its nav doc, the events queued for
 * the web view, and the video breakout menu. The PrireRoWebView shown by WebViewNavLayout is
 * attached here while it is on screen.
 */
class WebViewNavViewModel(
    handle: SavedStateHandle,
    private val repository: PrireRoRepository,
    private val webSocketManager: SignalSocketManager
) : ViewModel() {

    /** The url and headers the web view loads. */
    data class Page(val url: String, val headers: Map<String, String>)

    val navDoc: WebViewNavDoc? = handle.get<WebViewNavDoc>(NavFrg.NAV_DOC)

    /** Breakout of the last registration or schedule signal; null falls back to the nav doc's. */
    var videoBreakoutId: String? = null

    /** Work queued for the page; a breakout signal adds its video here (o.SignalReceiver). */
    internal val entries = mutableStateOf<List<WebViewEvent>>(emptyList())
    val events: State<List<WebViewEvent>> = entries

    private val currentPage = mutableStateOf<Page?>(null)
    val page: State<Page?> = currentPage

    internal val breakoutShown = mutableStateOf(navDoc?.videoBreakoutId != null)
    val videoMenuVisible: State<Boolean> = breakoutShown

    private var webView: PrireRoWebView? = null

    private var nextEventId = 0L

    private var videoScheduleListener: SignalSocketManager.SignalListener? = null

    /**
     * Renders the nav doc's url and headers with its page params, once; later calls (every
     * resume) bring an attached, stopped web view back instead.
     */
    fun launchDocumentLoading() {
        if (currentPage.value != null) {
            webView?.let { resume(it) }
            return
        }
        val doc = navDoc ?: return
        viewModelScope.launch {
            val values = RenderValues(doc.pageParams)
            val url = TemplateRenderer.render(doc.url, values).orEmpty()
            val headers = doc.requestHeaders.mapValues { (_, value) ->
                TemplateRenderer.render(value?.toString(), values).orEmpty()
            }
            currentPage.value = Page(url, headers)
        }
    }

    fun attach(view: PrireRoWebView) {
        webView = view
    }

    fun detach(view: PrireRoWebView) {
        if (webView === view) {
            webView = null
        }
    }

    /** Runs the nav doc's disappear scripts and pauses the attached web view. */
    fun stopWebView() {
        val view = webView ?: return
        if (!view.isActive()) return
        navDoc?.willDisappearJs?.let { view.evaluateScript(it) }
        navDoc?.didDisappearJs?.let { view.evaluateScript(it) }
        view.setActive(false)
        view.onPause()
    }

    private fun resume(view: PrireRoWebView) {
        if (view.isActive()) return
        view.setActive(true)
        view.onResume()
        if (view.isPageLoaded()) {
            navDoc?.willAppearJs?.let { view.evaluateScript(it) }
            navDoc?.didAppearJs?.let { view.evaluateScript(it) }
        }
    }

    fun reloadWebView() {
        if (WebViewEvent.Reload !in entries.value) {
            post(WebViewEvent.Reload)
        }
    }

    fun executeJavascript(js: String?) {
        if (!js.isNullOrEmpty()) {
            post(WebViewEvent.ExecuteJavascript(nextEventId++, js))
        }
    }

    fun loadUrlOnWebView(url: String) {
        post(WebViewEvent.LoadUrl(nextEventId++, url))
    }

    fun openVideo() {
        post(WebViewEvent.OpenVideo(nextEventId++))
    }

    fun consumeEvent(id: Long) {
        entries.value = entries.value.filterNot { it.id == id }
    }

    private fun post(event: WebViewEvent) {
        entries.value = entries.value + event
    }

    fun showVideoBreakoutMenu(visible: Boolean) {
        breakoutShown.value = visible
    }

    /** True while the page is on screen: its web view is attached and not stopped. */
    fun isRecording(): Boolean = webView?.isActive() == true

    /**
     * The web view follows links on the page's own host, and elsewhere only when the nav doc
     * allows redirects.
     */
    fun onUrlRequested(uri: Uri): Boolean {
        if (navDoc?.webviewRedirectAllowed == true) return true
        val pageHost = currentPage.value?.let { Uri.parse(it.url).host } ?: return true
        return uri.host == null || uri.host == pageHost
    }

    /**
     * Listens on the event's notification signals (o.SignalReceiver): one carrying a video breakout id
     * schedules that breakout for this page, shows the menu and, while the page is on screen, opens its video.
     */
    fun registerVideoScheduleRequest() {
        if (videoScheduleListener != null || !repository.isEventInitialized) return
        val pid = repository.event.pid
        val listener = SignalReceiver(this, VIDEO_SCHEDULE_LISTENER_ID.format(pid), NOTIFICATION_SIGNAL_TYPE.format(pid))
        webSocketManager.addListener(listener)
        videoScheduleListener = listener
    }

    fun unregisterVideoScheduleRequest() {
        webSocketManager.removeListener(videoScheduleListener)
        videoScheduleListener = null
    }

    override fun onCleared() {
        unregisterVideoScheduleRequest()
        super.onCleared()
    }

    class Factory(private val fragment: WebViewNavFragment, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            WebViewNavViewModel(handle, fragment.repository, fragment.webSocketManager) as T
    }

    companion object {
        private const val VIDEO_SCHEDULE_LISTENER_ID = "videoSchedule_%s"

        /** The event's notification channel, as SignalSocketManager registers it. */
        private const val NOTIFICATION_SIGNAL_TYPE = "notifications/showInAppNotification/%s"
    }
}
