package core

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The pageLoaded property is initially false. On [onPageFinished], it will be set to true.
 */
internal class PageLoadWebView(context: Context) : WebView(context) {
    var pageLoaded = false

    init {
        settings.javaScriptEnabled = true
        // Replaces any earlier client; pageLoaded becomes true after the first finished load and
        // is never reset here.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageLoaded = true
            }
        }
    }
}
