package o

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebSettings
import java.lang.ref.WeakReference

/**
 * Creates and loads the web views embedded in nav screens. The last page loaded for a container id
 * is kept (weakly) and handed back when the same activity asks for the same page again without
 * no_cache, so a rebuilt screen does not reload it.
 */
class WebViewLoader private constructor() {

    private val loaded = HashMap<Int, WeakReference<PrireRoWebView>>()
    private val loadedUrls = HashMap<Int, String>()

    /**
     * Throws when there is no activity or no page to load.
     */
    fun load(activity: Activity?, url: String?, headers: Map<String, String>?, noCache: Boolean, containerId: Int): PrireRoWebView {
        val host = activity ?: throw IllegalStateException("No activity to load the web view in")
        if (url.isNullOrEmpty()) {
            throw IllegalArgumentException("No web view source")
        }

        val previous = loaded[containerId]?.get()
        if (!noCache && previous != null && previous.context === host && loadedUrls[containerId] == url) {
            (previous.parent as? ViewGroup)?.removeView(previous)
            return previous
        }

        val webView = PrireRoWebView(host)
        if (!noCache) {
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        }
        webView.loadUrlWithAuth(url, headers)
        loaded[containerId] = WeakReference(webView)
        loadedUrls[containerId] = url
        return webView
    }

    companion object {
        @JvmStatic
        fun create(): WebViewLoader = WebViewLoader()
    }
}
