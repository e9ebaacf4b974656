package o

import okhttp3.OkHttpClient

/**
 * The one OkHttpClient of the plain HTTP helpers, made on first use.
 */
object HttpClientProvider {

    private var client: OkHttpClient? = null

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (client == null) {
            client = OkHttpClient()
        }
    }

    @JvmStatic
    fun client(): OkHttpClient {
        initialize()
        return client!!
    }
}
