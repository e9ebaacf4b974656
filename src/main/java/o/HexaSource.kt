package o

import android.webkit.CookieManager

/**
 * Keeps the web views' cookie session: [refresh] writes the cookies set so far by pages and by
 * intercepted requests to storage, so they outlive the process.
 */
class HexaSource(private val cookies: CookieManager = CookieManager.getInstance()) {

    fun refresh() {
        cookies.flush()
    }
}
