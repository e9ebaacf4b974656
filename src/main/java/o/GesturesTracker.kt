package o

import java.io.InputStream
import okhttp3.OkHttpClient
import com.bumptech.glide.load.Options as LoadOptions
import com.bumptech.glide.load.model.ModelLoader as StreamLoader
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import com.bumptech.glide.signature.ObjectKey as StringKey

class GesturesTracker(private val client: OkHttpClient) : StreamLoader<String, InputStream> {
    /**
     * Accepts every string model; the string itself is used as the URL and cache key.
     */
    override fun handles(model: String): Boolean = true

    override fun buildLoadData(model: String, width: Int, height: Int, options: LoadOptions): StreamLoader.LoadData<InputStream> {
        // Each request gets its own fetcher, but all share the one client.
        return StreamLoader.LoadData(StringKey(model), OkHttpStreamFetcher(client, model))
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

        override fun teardown() = Unit
    }
}
