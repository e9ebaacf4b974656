@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package o

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import coil.decode.ImageSource
import coil.util.getMimeTypeFromUrl
import coil.util.isAssetUri
import coil.util.safeCacheDir
import java.io.File
import java.io.InputStream
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.source

// The names o/AssetFetcher (coil 2.6.0's asset URI fetcher) uses: coil's options, fetch results and asset
// metadata, okio's stream source and buffer, coil's image source on a cache directory, and coil.util's
// internal asset-URI, mime-type and cache-directory helpers. (Its Fetcher is coil's, imported there.)
typealias FetchOptions = coil.request.Options
typealias FetchResult = coil.fetch.FetchResult
typealias SourceFetchResult = coil.fetch.SourceResult
typealias KeyCallback = coil.decode.AssetMetadata

object ConfigParser {
    fun parse(input: InputStream): Source = input.source()
}

fun ConfigSource(source: Source): BufferedSource = source.buffer()

fun Loader(source: BufferedSource, cacheDirectory: File, metadata: ImageSource.Metadata?): ImageSource =
    ImageSource(source, cacheDirectory, metadata)

object FileUtils {
    fun cacheDir(context: Context): File = context.safeCacheDir

    fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? = mimeTypeMap.getMimeTypeFromUrl(url)

    fun isSupported(uri: Uri): Boolean = isAssetUri(uri)
}
