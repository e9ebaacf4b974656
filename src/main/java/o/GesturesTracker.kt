package o

import java.io.InputStream
import okhttp3.OkHttpClient

class GesturesTracker(private val client: OkHttpClient) : StreamLoader<String, InputStream> {
    /**
     * Accepts every string model; the string itself is used as the URL and cache key.
     */
    override fun canHandle(model: String): Boolean = true

    override fun buildRequest(model: String, width: Int, height: Int, options: LoadOptions): StreamLoader.LoadRequest<InputStream> {
        // Each request gets its own fetcher, but all share the one client.
        return StreamLoader.LoadRequest(StringKey(model), OkHttpStreamFetcher(client, model))
    }

    /**
     * Creates loaders that share the given client.
     */
    class Factory(private val client: OkHttpClient) : LoaderFactory<String, InputStream> {
        /**
         * The registry is unused; every built loader reuses the factory's client.
         */
        override fun build(multiFactory: LoaderRegistry): StreamLoader<String, InputStream> {
            return GesturesTracker(client)
        }
    }
}
