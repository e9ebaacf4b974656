package o

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebSettings
import java.lang.ref.WeakReference

/**
 * Creates and loads the web views embedded in nav screens. The last page loaded for a container id
 * is kept (weakly) and handed back when the same activity asks for the same page again without
 * no_cache, so a rebuilt screen does not reload it. One loader serves the app; flushwebviewspool
 * hands its kept web views to [handler], which destroys them on the main thread.
 */
class WebViewLoader private constructor() {

    @JvmField
    val webViews = HashMap<Int, WeakReference<PrireRoWebView>>()
    @JvmField
    val handler = Handler(Looper.getMainLooper()) { msg ->
        ((msg.obj as WeakReference<*>).get() as? PrireRoWebView)?.let { webView ->
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        true
    }
    private val loadedUrls = HashMap<Int, String>()

    /**
     * Throws when there is no activity or no page to load.
     */
    fun load(activity: Activity?, url: String?, headers: Map<String, String>?, noCache: Boolean, containerId: Int): PrireRoWebView {
        val host = activity ?: throw IllegalStateException("No activity to load the web view in")
        if (url.isNullOrEmpty()) {
            throw IllegalArgumentException("No web view source")
        }

        val previous = webViews[containerId]?.get()
        if (!noCache && previous != null && previous.context === host && loadedUrls[containerId] == url) {
            (previous.parent as? ViewGroup)?.removeView(previous)
            return previous
        }

        val webView = PrireRoWebView(host)
        if (!noCache) {
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        }
        webView.loadUrlWithAuth(url, headers)
        webViews[containerId] = WeakReference(webView)
        loadedUrls[containerId] = url
        return webView
    }

    companion object {
        private val instance = WebViewLoader()

        @JvmStatic
        fun create(): WebViewLoader = instance
    }
}
