/*
 * Builds an OkHttp disk cache inside the application's cache directory whenever invoked.
 */
package o

import app.MainApplication
import java.io.File

import okhttp3.Cache

object HttpCacheProvider : () -> Cache {
    override fun invoke(): Cache {
        val applicationContext = MainApplication.getInstance()
        // Each call returns a new Cache over the http_cache subfolder, capped at 100 MiB
        // (104,857,600 bytes).
        return Cache(
            directory = File(applicationContext.cacheDir, "http_cache"),
            maxSize = 100L * 1024L * 1024L
        )
    }
}
