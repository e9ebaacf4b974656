package o

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds a request URL from a base URL and query parameters, encoding each parameter.
 */
object UrlBuilder {

    @JvmStatic
    fun withQuery(url: String, params: Map<String, String?>?): String {
        val builder = url.toHttpUrl().newBuilder()
        params?.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        return builder.build().toString()
    }

    @JvmStatic
    fun build(url: String, params: Map<String, String?>?): String = withQuery(url, params)
}
