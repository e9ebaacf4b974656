package o

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod

/**
 * Loads the requests a PrireRoWebView intercepts through the app's http client (and so its
 * cache), with the web view's cookies and, for XMLHttpRequests, the headers and body the page's
 * interceptor script recorded.
 */
class ElementSource(
    private val client: OkHttpClient,
    private val cookies: CookieManager = CookieManager.getInstance()
) {

    /**
     * Fetches [namedUrl]; [url] is the url the web view asked for, under which cookies are read and
     * stored. Returns null, so the web view loads the request itself, when the fetch fails.
     */
    suspend fun loadResponse(
        request: WebResourceRequest,
        mimeType: String?,
        url: String,
        namedUrl: String,
        intercepted: PrireRoWebView.InterceptedRequest?
    ): WebResourceResponse? = withContext(Dispatchers.IO) {
        try {
            val response = call(request, url, namedUrl, intercepted)
            // The web view cannot take redirect responses from an interceptor; it follows them itself.
            if (response.code in 300..399) return@withContext null
            val responseBody = response.body ?: return@withContext null
            val contentType = responseBody.contentType()
            val responseHeaders = response.headers.toMultimap().mapValues { it.value.joinToString(", ") }
            WebResourceResponse(
                mimeType ?: contentType?.let { "${it.type}/${it.subtype}" } ?: "text/plain",
                contentType?.charset()?.name() ?: "UTF-8",
                response.code,
                response.message.ifEmpty { "OK" },
                responseHeaders,
                responseBody.byteStream()
            )
        } catch (e: Exception) {
            Logger.warn(e, "Unable to load $namedUrl")
            null
        }
    }

    /**
     * Sends the web view's [request] to [namedUrl] with the cookies of [url] and, for XMLHttpRequests, the recorded
     * headers and body; the response's cookies are stored under [url].
     */
    fun call(
        request: WebResourceRequest,
        url: String,
        namedUrl: String,
        intercepted: PrireRoWebView.InterceptedRequest?
    ): Response {
        val headers = HashMap(request.requestHeaders.orEmpty())
        intercepted?.headers?.let { headers.putAll(it) }
        cookies.getCookie(url)?.let { headers["Cookie"] = it }
        val method = request.method ?: "GET"
        val body = if (HttpMethod.permitsRequestBody(method)) {
            (intercepted?.body ?: "").toRequestBody(headers["Content-Type"]?.toMediaTypeOrNull())
        } else {
            null
        }
        val httpRequest = Request.Builder()
            .url(namedUrl)
            .headers(headers.toHeaders())
            .method(method, body)
            .build()
        val response = client.newCall(httpRequest).execute()
        response.headers("Set-Cookie").forEach { cookies.setCookie(url, it) }
        return response
    }
}
