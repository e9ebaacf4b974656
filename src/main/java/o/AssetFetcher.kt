/*
 * Loads images for Coil from app assets: it reads a config file out of the assets, builds a Loader
 * with a cache directory on top of it, and returns it with a MIME type guessed from the asset
 * path.
 */
package o

import android.net.Uri
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.Fetcher

class AssetFetcher(
    private val uri: Uri,
    private val options: FetchOptions,
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        // The first path segment is dropped: for a path "/x/img/logo.png" the segments are x, img
        // and logo.png, so the asset path is "img/logo.png".
        val path = uri.pathSegments.drop(1).joinToString("/")
        val parsedConfig = ConfigParser.parse(options.context.assets.open(path))
        val loaderConfig = ConfigSource(parsedConfig)
        val loader = Loader(
            loaderConfig,
            FileUtils.cacheDir(options.context),
            KeyCallback(path),
        )

        val mimeType = FileUtils.getMimeType(MimeTypeMap.getSingleton(), path)

        return SourceFetchResult(loader, mimeType, DataSource.DISK)
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: FetchOptions, imageLoader: ImageLoader): Fetcher? {
            val uri = data as Uri

            // Returning null lets Coil try other fetchers for URIs this one does not support.
            return if (!FileUtils.isSupported(uri)) {
                null
            } else {
                AssetFetcher(uri, options)
            }
        }
    }
}
